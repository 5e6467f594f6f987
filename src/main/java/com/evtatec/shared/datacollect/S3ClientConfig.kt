/*
 * Bundles the bucket, region, credentials provider and key prefix an S3 upload needs.
 */
package com.evtatec.shared.datacollect

import aws.smithy.kotlin.runtime.auth.awscredentials.CredentialsProvider

data class S3ClientConfig(
    val bucketName: String,
    val region: String,
    val credentials: CredentialsProvider,
    val objectKeyPath: String
)

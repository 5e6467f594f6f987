/*
 * Migration callbacks: per-document start by id, float progress, then end or cancellation.
 */
package com.evtatec.snt.core;

public interface IMigrationAssistantListener {
  void migrationAssistantDidStartDocument(String documentId);

  void migrationAssistantDidProgress(float progress);

  void migrationAssistantDidEndMigration();

  void migrationAssistantDidCancelMigration();
}

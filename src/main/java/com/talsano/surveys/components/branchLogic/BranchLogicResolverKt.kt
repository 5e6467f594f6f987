package com.talsano.surveys.components.branchLogic

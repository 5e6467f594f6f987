/*
 * Keeps three composable lambdas, each drawing one Text label inside a button row: cancel, create
 * and manage language. They are built once when the class loads and handed out through getters
 * named after their keys, so callers get the same lambda instance on every composition. Each
 * lambda checks its receiver, records source information and asks the composer whether to run. If
 * it runs, it renders the label, wrapped in trace events while tracing is active; otherwise it
 * skips to the end of its group.
 */
package com.evtatec.nebo.note.dialogs.ui.compose;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.evtatec.nebo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

// Memoized button labels of the note creation pane
public final class ComposableSingletons$NoteCreationPaneKt {
  /**
   * Single instance through which the getters are reached.
   */
  public static final ComposableSingletons$NoteCreationPaneKt INSTANCE = new ComposableSingletons$NoteCreationPaneKt();

  /**
   * The integer key is passed again to traceEventStart and appears in the getter name.
   */
  private static Function3<RowScope, Composer, Integer, Unit> cancelLabel = (Function3) ComposableLambdaKt.composableLambdaInstance(1289892929,
      false, (Function3<RowScope, Composer, Integer, Unit>) (rowScope, composer, changedFlags) -> {
    int changed = changedFlags;
    // Throws if the row scope is null; the string only names the receiver in the error message.
    Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
    ComposerKt.sourceInformation(composer, "C166@7485L39,166@7473L52:noteCreationPane.kt#yqtlgp");
    // When the composer reports no need to execute, the else branch skips the whole group and the
    // label stays as last drawn.
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1289892929, changed, -1,
            "com.evtatec.nebo.note.dialogs.ui.compose.ComposableSingletons$NoteCreationPaneKt.lambda$1289892929.<anonymous> (noteCreationPane.kt:166)");
      }
      // Cancel uses the platform string resource rather than an app string.
      TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(android.R.string.cancel, composer, 6), null,
          0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
          262142);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  });

  /**
   * Label for the filled Button, as the receiver check below names it, rather than for a
   * TextButton.
   */
  private static Function3<RowScope, Composer, Integer, Unit> createLabel = (Function3) ComposableLambdaKt.composableLambdaInstance(1643981486,
      false, (Function3<RowScope, Composer, Integer, Unit>) (rowScope, composer, changedFlags) -> {
    int changed = changedFlags;
    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
    ComposerKt.sourceInformation(composer, "C174@7825L50,174@7813L63:noteCreationPane.kt#yqtlgp");
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1643981486, changed, -1,
            "com.evtatec.nebo.note.dialogs.ui.compose.ComposableSingletons$NoteCreationPaneKt.lambda$1643981486.<anonymous> (noteCreationPane.kt:174)");
      }
      // The text is resolved through stringResource on each run of the lambda.
      TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.note_creation_create, composer, 0),
          null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
          0, 262142);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  });

  /**
   * Negative key; its getter spells the minus sign as an underscore.
   */
  private static Function3<RowScope, Composer, Integer, Unit> manageLanguageLabel = (Function3) ComposableLambdaKt.composableLambdaInstance(-1999549156,
      false, (Function3<RowScope, Composer, Integer, Unit>) (rowScope, composer, changedFlags) -> {
    int changed = changedFlags;
    Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
    ComposerKt.sourceInformation(composer, "C393@15804L59,393@15799L65:noteCreationPane.kt#yqtlgp");
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1999549156, changed, -1,
            "com.evtatec.nebo.note.dialogs.ui.compose.ComposableSingletons$NoteCreationPaneKt.lambda$-1999549156.<anonymous> (noteCreationPane.kt:393)");
      }
      TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.note_creation_manage_language,
          composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
          composer, 0, 0, 262142);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  });

  /**
   * The getters return the stored lambdas unchanged; nothing else in the class reads them.
   */
  public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1999549156$app_standardRelease() {
    return manageLanguageLabel;
  }

  public final Function3<RowScope, Composer, Integer, Unit> getLambda$1289892929$app_standardRelease() {
    return cancelLabel;
  }

  public final Function3<RowScope, Composer, Integer, Unit> getLambda$1643981486$app_standardRelease() {
    return createLabel;
  }
}

/*
 * Keeps two composable lambdas for the rename dialog's buttons: a cancel label for a TextButton
 * and a confirm label for a Button. Each is built once at class load and returned unchanged by a
 * getter named after its key. When run, a lambda checks its row scope receiver and records source
 * information. It then either draws its Text, traced while tracing is active, or skips its group
 * if the composer says nothing needs to run.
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

// Memoized button labels of the note rename dialog
public final class ComposableSingletons$NoteRenameDialogKt {
  public static final ComposableSingletons$NoteRenameDialogKt INSTANCE = new ComposableSingletons$NoteRenameDialogKt();

  /**
   * Same platform cancel string as the cancel labels of the creation and editing panes.
   */
  private static Function3<RowScope, Composer, Integer, Unit> cancelLabel = (Function3) ComposableLambdaKt.composableLambdaInstance(2128960947,
      false, (Function3<RowScope, Composer, Integer, Unit>) (rowScope, composer, changedFlags) -> {
    int changed = changedFlags;
    Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
    ComposerKt.sourceInformation(composer, "C80@3400L39,80@3388L52:NoteRenameDialog.kt#yqtlgp");
    // The composer decides from the changed flags; skipping keeps the label that was drawn before.
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(2128960947, changed, -1,
            "com.evtatec.nebo.note.dialogs.ui.compose.ComposableSingletons$NoteRenameDialogKt.lambda$2128960947.<anonymous> (NoteRenameDialog.kt:80)");
      }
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
   * Confirm label; its text is the same string resource that NoteNameDialog uses as its dialog
   * title.
   */
  private static Function3<RowScope, Composer, Integer, Unit> renameLabel = (Function3) ComposableLambdaKt.composableLambdaInstance(1434179622,
      false, (Function3<RowScope, Composer, Integer, Unit>) (rowScope, composer, changedFlags) -> {
    int changed = changedFlags;
    // The receiver check names Button, the filled button, unlike the cancel label's TextButton.
    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
    ComposerKt.sourceInformation(composer, "C86@3682L48,86@3670L61:NoteRenameDialog.kt#yqtlgp");
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1434179622, changed, -1,
            "com.evtatec.nebo.note.dialogs.ui.compose.ComposableSingletons$NoteRenameDialogKt.lambda$1434179622.<anonymous> (NoteRenameDialog.kt:86)");
      }
      TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.note_title_dialog_title, composer, 0),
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
   * The getters return the lambdas built at class load and are the only way to reach them from
   * outside the class.
   */
  public final Function3<RowScope, Composer, Integer, Unit> getLambda$1434179622$app_standardRelease() {
    return renameLabel;
  }

  public final Function3<RowScope, Composer, Integer, Unit> getLambda$2128960947$app_standardRelease() {
    return cancelLabel;
  }
}

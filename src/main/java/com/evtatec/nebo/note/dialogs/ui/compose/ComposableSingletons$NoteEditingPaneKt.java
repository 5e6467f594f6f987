/*
 * Keeps two composable lambdas that draw the labels for the editing pane's buttons: a cancel label
 * for a TextButton and an edit label for a Button. Both are created once at class load and
 * returned by getters named after their keys, so the same instances are reused across
 * compositions. Each one draws its label only when the composer says it must, and otherwise skips
 * its group.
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

// Memoized button labels of the note editing pane
public final class ComposableSingletons$NoteEditingPaneKt {
  public static final ComposableSingletons$NoteEditingPaneKt INSTANCE = new ComposableSingletons$NoteEditingPaneKt();

  private static Function3<RowScope, Composer, Integer, Unit> cancelLabel = (Function3) ComposableLambdaKt.composableLambdaInstance(-1032448215,
      false, (Function3<RowScope, Composer, Integer, Unit>) (rowScope, composer, changedFlags) -> {
    int changed = changedFlags;
    Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
    ComposerKt.sourceInformation(composer, "C118@4484L39,118@4472L52:noteEditingPane.kt#yqtlgp");
    // shouldExecute takes the changed flags; a false result leads to skipToGroupEnd below.
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
      // Trace calls run only while a trace is in progress, and they bracket just the Text call.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1032448215, changed, -1,
            "com.evtatec.nebo.note.dialogs.ui.compose.ComposableSingletons$NoteEditingPaneKt.lambda$-1032448215.<anonymous> (noteEditingPane.kt:118)");
      }
      // Platform cancel string, the same one the creation pane's cancel label uses.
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
   * Edit label for the filled Button; its key also appears in its trace name and its getter.
   */
  private static Function3<RowScope, Composer, Integer, Unit> editLabel = (Function3) ComposableLambdaKt.composableLambdaInstance(775062230,
      false, (Function3<RowScope, Composer, Integer, Unit>) (rowScope, composer, changedFlags) -> {
    int changed = changedFlags;
    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
    ComposerKt.sourceInformation(composer, "C126@4789L47,126@4777L60:noteEditingPane.kt#yqtlgp");
    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(775062230, changed, -1,
            "com.evtatec.nebo.note.dialogs.ui.compose.ComposableSingletons$NoteEditingPaneKt.lambda$775062230.<anonymous> (noteEditingPane.kt:126)");
      }
      TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.note_edition_edit, composer, 0), null,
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
   * The getter name replaces the key's minus sign with an underscore.
   */
  public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1032448215$app_standardRelease() {
    return cancelLabel;
  }

  /**
   * Returns the edit label lambda created at class load.
   */
  public final Function3<RowScope, Composer, Integer, Unit> getLambda$775062230$app_standardRelease() {
    return editLabel;
  }
}

/*
 * Shows the smart guide's floating "more" menu over an anchor view and turns item taps into calls
 * on a SmartGuide.ActionListener for one SmartGuideComponent. showMoreMenu starts a floating
 * action mode. Its prepare step shows or hides each item from the component's bitmask of available
 * actions. The settings item replaces that menu with a second floating menu of math settings,
 * which opens a SettingsDialog. Both modes store themselves in one shared field; their destroy
 * callbacks clear it, and finish() uses it to close whichever menu is open.
 */
package com.evtatec.atk.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class SmartGuideContextualMenuController
{
  /**
   * Holds the floating mode currently shown by either menu, or null once its destroy callback has
   * run.
   */
  private ActionMode mActionMode;

  public void showMoreMenu(final View anchorView, final SmartGuideComponent smartGuideComponent, final SmartGuide.ActionListener actionListener)
  {
    // The callback captures the three arguments, so every later prepare and click for this mode
    // works on the same component and listener.
    mActionMode = anchorView.startActionMode(
      new ActionMode.Callback2() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu)
        {
          // Items come from the more_menu resource; when the mode or its inflater is null the menu
          // stays empty, but creation still reports success.
          if (mode != null)
          {
            MenuInflater inflater = mode.getMenuInflater();
            if (inflater != null)
            {
              inflater.inflate(R.menu.more_menu, menu);
            }
          }
          return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu)
        {
          // availableActions is a bitmask of SmartGuideMoreActions values, and each item below is
          // visible only when its bit (or one of its bits) is set. For example, a mask of 6 (Cut 2
          // plus Copy 4) shows copy and cut and hides convert, delete, edit, finish, export and
          // settings. A mask equal to the None value skips every update, so the items keep their
          // inflated state.
          int availableActions = smartGuideComponent.availableActions();
          if (availableActions != SmartGuideMoreActions.None.swigValue())
          {
            // Convert covers both Beautify and Typeset, so either bit shows it. It stays disabled
            // while the listener reports a process pending or required, and copy and cut follow
            // the same rule.
            final boolean convertEnabled =
              ((availableActions & SmartGuideMoreActions.Beautify.swigValue()) == SmartGuideMoreActions.Beautify.swigValue()) ||
              ((availableActions & SmartGuideMoreActions.Typeset.swigValue()) == SmartGuideMoreActions.Typeset.swigValue());
            MenuItem item = menu.findItem(R.id.more_menu_convert);
            item.setVisible(convertEnabled);
            item.setEnabled(!actionListener.isProcessPendingOrRequired());

            final boolean deleteEnabled =
              ((availableActions & SmartGuideMoreActions.Delete.swigValue()) == SmartGuideMoreActions.Delete.swigValue());
            menu.findItem(R.id.more_menu_delete).setVisible(deleteEnabled);

            final boolean copyEnabled =
              ((availableActions & SmartGuideMoreActions.Copy.swigValue()) == SmartGuideMoreActions.Copy.swigValue());
            item = menu.findItem(R.id.more_menu_copy);
            item.setVisible(copyEnabled);
            item.setEnabled(!actionListener.isProcessPendingOrRequired());

            final boolean cutEnabled =
              ((availableActions & SmartGuideMoreActions.Cut.swigValue()) == SmartGuideMoreActions.Cut.swigValue());
            item = menu.findItem(R.id.more_menu_cut);
            item.setVisible(cutEnabled);
            item.setEnabled(!actionListener.isProcessPendingOrRequired());

            final boolean editEnabled =
              ((availableActions & SmartGuideMoreActions.Edit.swigValue()) == SmartGuideMoreActions.Edit.swigValue());
            menu.findItem(R.id.more_menu_edit).setVisible(editEnabled);

            final boolean finishEnabled =
              ((availableActions & SmartGuideMoreActions.Finish.swigValue()) == SmartGuideMoreActions.Finish.swigValue());
            menu.findItem(R.id.more_menu_finish).setVisible(finishEnabled);

            final boolean exportPPTEnabled =
              ((availableActions & SmartGuideMoreActions.ExportPPT.swigValue()) == SmartGuideMoreActions.ExportPPT.swigValue());
            menu.findItem(R.id.more_menu_export_ppt).setVisible(exportPPTEnabled);

            // The settings item appears when any of the MathApprox, MathDegRad or MathSolver bits
            // is set, the three choices the settings menu offers.
            final boolean mathSettingsEnabled =
              ((availableActions & SmartGuideMoreActions.MathApprox.swigValue()) == SmartGuideMoreActions.MathApprox.swigValue()) ||
              ((availableActions & SmartGuideMoreActions.MathDegRad.swigValue()) == SmartGuideMoreActions.MathDegRad.swigValue()) ||
              ((availableActions & SmartGuideMoreActions.MathSolver.swigValue()) == SmartGuideMoreActions.MathSolver.swigValue());
            menu.findItem(R.id.more_menu_settings).setVisible(mathSettingsEnabled);
          }
          return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item)
        {
          // The menu is closed before dispatching, so a tap always dismisses it, even when the
          // component or listener is null and nothing else happens.
          if (mActionMode != null)
          {
            mActionMode.finish();
          }
          if ((smartGuideComponent != null) && (actionListener != null))
          {
            final int menuId = item.getItemId();
            // Convert, edit and finish all go to the same typeset callback; only the item id
            // differs.
            if ((menuId == R.id.more_menu_convert) || (menuId == R.id.more_menu_edit) || (menuId == R.id.more_menu_finish))
            {
              actionListener.onTypesetTriggered(smartGuideComponent);
            }
            else if (menuId == R.id.more_menu_copy)
            {
              actionListener.onCopyTriggered(smartGuideComponent);
            }
            else if (menuId == R.id.more_menu_cut)
            {
              actionListener.onCutTriggered(smartGuideComponent);
            }
            else if (menuId == R.id.more_menu_delete)
            {
              actionListener.onDeleteTriggered(smartGuideComponent);
            }
            else if (menuId == R.id.more_menu_export_ppt)
            {
              actionListener.onPowerPointExportTriggered(smartGuideComponent);
            }
            else if (menuId == R.id.more_menu_settings)
            {
              // Settings opens a second floating menu on the same anchor instead of calling the
              // listener.
              showMathSettingsMenu(anchorView, smartGuideComponent);
            }
          }
          return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode)
        {
          // Clearing the field lets finish() report that no menu is open.
          mActionMode = null;
        }
      },
      ActionMode.TYPE_FLOATING);
  }

  private void showMathSettingsMenu(final View anchorView, final SmartGuideComponent smartGuideComponent)
  {
    mActionMode = anchorView.startActionMode(
      new ActionMode.Callback2() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu)
        {
          if (mode != null)
          {
            MenuInflater inflater = mode.getMenuInflater();
            if (inflater != null)
            {
              inflater.inflate(R.menu.math_settings, menu);
            }
          }
          return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu)
        {
          return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item)
        {
          if (mActionMode != null)
          {
            mActionMode.finish();
          }
          final int menuId = item.getItemId();
          // Each choice opens a SettingsDialog for the component and the matching math action; the
          // dialog object is not kept.
          if (menuId == R.id.more_menu_math_approx)
          {
            new SettingsDialog(anchorView.getContext(), smartGuideComponent, SmartGuideMoreActions.MathApprox);
          }
          else if (menuId == R.id.more_menu_math_degrad)
          {
            new SettingsDialog(anchorView.getContext(), smartGuideComponent, SmartGuideMoreActions.MathDegRad);
          }
          else if (menuId == R.id.more_menu_math_solver)
          {
            new SettingsDialog(anchorView.getContext(), smartGuideComponent, SmartGuideMoreActions.MathSolver);
          }
          return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode)
        {
          mActionMode = null;
        }
      },
      ActionMode.TYPE_FLOATING);
  }

  /**
   * Returns true only when a menu was open and has been asked to finish, and false when none is
   * shown.
   */
  public boolean finish()
  {
    if (mActionMode != null)
    {
      mActionMode.finish();
      return true;
    }
    return false;
  }
}

/*
 * Item callback for the SavedScripts list that receives the tapped position and acts on the shared
 * items list by mode. Mode 0 opens the script for editing through the view model and navigation.
 * Any other mode shows a confirmation dialog that is given a DeleteScriptLambda for that position.
 */
package app.ui.actions;

import android.util.Log;

import com.example.teleprompter.mvvm.model.scriptsaved.Script;
import com.example.teleprompter.ui.fragments.SavedScripts;

import java.util.List;

import app.lambdas.DeleteScriptLambda;
import navigation.NavigationHelper;
import utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final  class SavedScriptsItemClickListener extends Lambda   implements Function1 {
   public final SavedScripts scripts;
   public final List items;
   public final  int mode;
    public SavedScriptsItemClickListener( SavedScripts scripts,  List items, final int mode) {
        super(1);
        this.mode = mode;
        this.scripts = scripts;
        this.items=items;
    }


    @Override
    public final  Object invoke(final  Object p1) {
        // The position must index items. items.get throws IndexOutOfBoundsException for anything
        // outside 0 to size minus 1, for example 5 in a list of 5.
        final int pos = ((Number)p1).intValue();
        switch (mode) {
            case 0:
                AppUtils.logEvent("saved_script_edit_click");
                // currentScript and currentName are set before navigating so the destination can
                // read them, and isEditingSavedScript marks the edit of a saved script (the save updates it).
                // A failed navigate still leaves them set.
                scripts.getViewModel().isEditingSavedScript = true;
                scripts.getViewModel().currentScript = (Script) items.get(pos);
                scripts.getViewModel().currentName = ((Script) items.get(pos)).getContent();

                try {

                    // Navigation failures are logged and swallowed, and the callback still returns
                    // Unit.
                    NavigationHelper.findNavController(scripts).navigate(2131362782);
                } catch (Exception err) {
                    Log.d("TAG299", "navigateToWriteOrGenerateScript: " + err.getMessage() + " ");
                }

                return Unit.INSTANCE;
            default:
                // Nothing is deleted here. The dialog gets a DeleteScriptLambda built with the
                // same list and position.
                scripts.getViewModel().showInfoDialog(scripts.requireActivity(), new DeleteScriptLambda(scripts,items,pos,2), ScriptActionLambda.ACTION_5, "Deleting item! \n Are You Sure", "Your item will be deleted permanently\nstill want to continue?", 2131558434);
               return Unit.INSTANCE;
        }

    }

}

/*
 * Edit-text view of an input field that swaps its text between the editable form and the display
 * form as focus comes and goes, choosing the mask by the field's input type. Every such rewrite is
 * framed by the field's settingText flag, so the overridden setText lets empty text through
 * instead of padding it. The view also defers to the field for editability, back-key focus
 * release, context-menu permission and background painting.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.widget.EditText;

import fr.pcsoft.wdjava.framework.ihm.clavier.ClavierVirtuel;
import fr.pcsoft.wdjava.framework.ihm.mask.DateTimeMask;
import fr.pcsoft.wdjava.framework.ihm.mask.InputMask;
import fr.pcsoft.wdjava.framework.ihm.mask.TextMask;

class WDEditTextView extends EditText {
    /**
     * Owning field, read by every override; it is still null while the superclass constructor
     * runs.
     */
    final WDEditionSaisie edition;

    WDEditTextView(WDEditionSaisie edition,Context ctx){
      super(ctx);
	  this.edition = edition;
    }

    @Override
    protected void onFocusChanged(boolean p_bFocus, int p_int, Rect p_in) {
            // Non-editable fields never rewrite their text and instead hide the virtual keyboard
            // on any focus change.
            if (edition.isEditable()) {
                if (p_bFocus) {
                    switch (edition.inputType){
                        case 0 :{
                            // A null current value leaves the text as it is.
                            final String sMask = ((InputMask)edition.mask).getCurrentValue();
                            if (sMask!=null){
                              edition.settingText=true;
                              edition.editText.setText(sMask);
                              edition.settingText=false;
                            }
                        }break;

                        case 1 :
                        case 4 :
                        case 7 : {
                              // On gaining focus the displayed text is converted back to its
                              // editable form.
                              final String texte = ((TextMask)edition.mask).toEditText(edition.getTexteAffiche());
                              edition.settingText=true;
                              edition.editText.setText(texte);
                              edition.settingText=false;
                        }break;

                        case 2 :
                        case 3 : {
                            final String sMask = ((DateTimeMask)edition.mask).getRawText();
                            edition.settingText=true;
                            edition.editText.setText(sMask);
                            edition.settingText=false;
                        }break;
                    }
                } else {
                    // Gere l'hamecon de sortie
                    switch (edition.inputType){
                        case 1 :
                        case 4 :
                        case 7 : {
                              // On leaving, the secondary mask formats the display text when
                              // present, otherwise the main mask does; type 0 and types without a
                              // case keep their text.
                              final String texte = ((TextMask)(edition.secondaryMask!=null?edition.secondaryMask:edition.mask)).toDisplayText(edition.getTexteAffiche());
                              edition.settingText=true;
                              edition.editText.setText(texte);
                              edition.settingText=false;
                        }break;

                        case 2 :
                        case 3 :{
                            // The secondary mask, or null when there is none, is handed to the
                            // main date-time mask for output formatting.
                            final String texte = ((DateTimeMask) edition.mask).formatOutput((DateTimeMask) (edition.secondaryMask!=null?edition.secondaryMask:null));
                            edition.settingText = true;
                            edition.editText.setText(texte);
                            edition.settingText = false;
                        }break;
                    }
                }
            } else {
                ClavierVirtuel.masquer();
            }
            super.onFocusChanged(p_bFocus, p_int, p_in);
        }

    @Override
    public void setText(CharSequence p_text, BufferType p_type) {
        // Appele par le constructeur de TextView avant l'affectation de edition
        if (edition == null) {
            super.setText(p_text,p_type);
            return;
        }
        // The previous flag is saved and restored in finally so nested or failing calls leave the
        // outer value intact.
        boolean oldFlag = edition.updatingText;
        edition.updatingText = true;
        try {
            // For types 1, 4 and 7, null or empty text from outside becomes a single space; the
            // focus rewrites set settingText to bypass this.
            if ((p_text == null || p_text.equals("")) && !edition.settingText && ((edition.inputType==1)||(edition.inputType==4)||(edition.inputType==7))){
                p_text = " ";
            }
            super.setText(p_text,p_type);
        } finally {
            edition.updatingText = oldFlag;
        }
    }

    @Override
    public boolean onCheckIsTextEditor(){
        // Returning false stops the view acting as a text editor while the field is not editable.
        return edition.isEditable() ? super.onCheckIsTextEditor() : false;
    }



    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent ev) {
        if (edition.clearFocusOnBack&&(keyCode==KeyEvent.KEYCODE_BACK)){
            // Focus is cleared, but the key event still goes on to the superclass.
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, ev);
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        if (edition.contextMenuEnabled){
            super.onCreateContextMenu(menu);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The custom background is painted only when no background drawable is set, and before the
        // text so it sits underneath.
        if ((getBackground()==null)&&(edition.backgroundDrawer!=null)){
            edition.backgroundDrawer.paintOnViewWithPath(canvas,this,null);
        }
        super.onDraw(canvas);
    }
}

/*
 * Pairs an int selType, which the constructor always sets and so replaces its 0 default, with an
 * EditText reference; setters can replace either.
 */
package fentavan.unpdsb.Model;

import android.widget.EditText;

public class EditEvent {
    private int selType = 0;
    private EditText editText;

    public EditEvent(int selType, EditText editText) {
        this.selType = selType;
        this.editText = editText;
    }

    public int getSelType() {
        return selType;
    }

    public void setSelType(int selType) {
        this.selType = selType;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}

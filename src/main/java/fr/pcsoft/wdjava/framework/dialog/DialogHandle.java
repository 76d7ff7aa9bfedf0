/*
 * Control for one dialog: show, dismiss, read its title and integer result.
 */
package fr.pcsoft.wdjava.framework.dialog;

public interface DialogHandle {

    void dismiss();

    String getTitle();

    void show();

    int getResult();
}

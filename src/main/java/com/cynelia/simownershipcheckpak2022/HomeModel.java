/*
 * Holds one home-screen entry: a title, a drawable resource id, a type string and a text. The
 * tests show the text is a dialog's message for info entries and the URL opened for an "external"
 * entry.
 */
package com.cynelia.simownershipcheckpak2022;

public class HomeModel {

    String dialogText, title, type;
    int img;

    public HomeModel(String dialogText, String title, String type, int img) {
        this.dialogText = dialogText;
        this.title = title;
        this.type = type;
        this.img = img;
    }

    public String getDialogText() {
        return dialogText;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getImg() {
        return img;
    }
}

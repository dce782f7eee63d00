// Stand-in for the Pix image picker (com.fxn769:pix), which no registry serves: the picker options
// the code sets (request code and mode).
package com.fxn.pix;

import java.io.Serializable;

public class Options implements Serializable {

    public enum Mode {
        All, Picture, Video
    }

    private int requestCode = 0;
    private Mode mode = Mode.All;

    private Options() {
    }

    public static Options init() {
        return new Options();
    }

    public Options setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Options setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public Mode getMode() {
        return mode;
    }
}

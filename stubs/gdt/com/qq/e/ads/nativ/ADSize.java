// Stand-in for the ad SDK (GDT, com.qq.e): the size asked of a native express ad, in dp. The blank
// ad always fills the width and takes its own height, which is all the app asks for.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}

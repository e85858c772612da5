package com.syrotec.timekiller;

// Styleable attribute arrays; only three of them are exposed as fields.
public final class Styleables {
    /**
     * Position inside each array is the index a TypedArray returns for that attribute, so entries
     * must not be reordered.
     */
    public static final int[] singleAttr;
    public static final int[] quadAttr;
    public static final int[] pairAttr;

    static {
        // The local arrays and one-element arrays here are built and discarded during class
        // initialisation; only the three fields stay reachable.
        int[] unusedAttrs0 = {2130772008, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056,
                2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064,
                2130772065, 2130772066, 2130772067};
        (new int[1])[0] = 16842931;
        int[] unusedAttrs1 = {2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074};
        (new int[1])[0] = 16843071;
        int[] unusedAttrs2 = {2130772008, 2130772054, 2130772055, 2130772059, 2130772061};
        int[] unusedAttrs3 = {2130772075, 2130772076};
        int[] unusedAttrs4 = {2130772077, 2130772078, 2130772079};
        (new int[1])[0] = 2130772080;
        // A one-element array, so its attribute is always read at index 0.
        singleAttr = new int[]{2130772081};
        int[] unusedAttrs5 = {2130772058, 2130772082, 2130772083};
        int[] unusedAttrs6 = {2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091,
                2130772092, 2130772093, 2130772094, 2130772095, 2130772096, 2130772097};
        int[] unusedAttrs7 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        int[] unusedAttrs8 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235,
                16843236, 16843237, 16843375, 2130772098, 2130772099, 2130772100, 2130772101};
        int[] unusedAttrs9 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 16843832};
        quadAttr = new int[]{2130772102, 2130772103, 2130772104, 2130772105};
        int[] unusedAttrs10 = {16843039, 16843296, 16843364, 2130772106, 2130772107};
        int[] unusedAttrs11 = {16842927, 16843125, 16843126, 16843362, 16843436, 16843437, 2130772108, 2130772109, 2130772110,
                2130772111};
        int[] unusedAttrs12 = {2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117};
        int[] unusedAttrs13 = {2130772058, 2130772118, 2130772119, 2130772120, 2130772121};
        pairAttr = new int[]{2130772122, 2130772123};
        int[] unusedAttrs14 = {16842970, 2130772124, 2130772125};
        int[] unusedAttrs15 = {2130772126, 2130772127, 2130772128, 2130772129};
        int[] unusedAttrs16 = {2130772130, 2130772131, 2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137,
                2130772138, 2130772139, 2130772140};
    }
}

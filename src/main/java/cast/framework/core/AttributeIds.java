/*
 * Holds one fixed table of 27 integer ids whose order matters, so a given index always yields the
 * same id.
 */
package cast.framework.core;

public final class AttributeIds {
    // Styleable attribute resource ids.
    public final static int[] attributeIds = {2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742,
            2130968743, 2130968747, 2130968750, 2130968751, 2130968752, 2130968753, 2130968757, 2130968762, 2130968765,
            2130968766, 2130968767, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775,
            2130968777, 2130968778, 2130968779};
}

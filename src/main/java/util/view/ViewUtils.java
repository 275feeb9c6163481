/*
 * Static view helpers: dp-to-pixel conversion, the largest value in an int array, and a check that
 * a SlotAdapter shows no slot.
 */
package util.view;

import widget.recycler.SlotAdapter;

import android.content.Context;

public class ViewUtils {

    /**
     * dp转px
     *
     * @param context
     * @param dp
     * @return px值
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int maxOf(int[] arrays) {
        // Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException.
        // For example, {3, 7, 2} returns 7.
        int max = arrays[0];
        for (int num : arrays) {
            if (num > max) {
                max = num;
            }
        }
        return max;
    }

    public static boolean isIdle(SlotAdapter slotAdapter) {
        // True only when all four slot flags are false.
        return !(slotAdapter.isLoadingShown() || slotAdapter
                .isHeaderShown() || slotAdapter
                .isContentShown() || slotAdapter.isEmptyShown());
    }


}

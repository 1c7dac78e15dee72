package android.databinding;

/**
 * Reads colors and drawables that binding expressions name by resource id.
 */
public class DynamicUtil {

    @SuppressWarnings("deprecation")
    public static int getColorFromResource(android.view.View root, int resourceId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return root.getContext().getColor(resourceId);
        } else {
            return root.getResources().getColor(resourceId);
        }
    }

    @SuppressWarnings("deprecation")
    public static android.graphics.drawable.Drawable getDrawableFromResource(android.view.View root, int resourceId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return root.getContext().getDrawable(resourceId);
        } else {
            return root.getResources().getDrawable(resourceId);
        }
    }
}

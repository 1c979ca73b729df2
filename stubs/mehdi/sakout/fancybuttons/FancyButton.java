/*
 * Stand-in for FancyButton (mehdi.sakout.fancybuttons), which no registry here serves: a plain
 * clickable button whose word comes from android:text in the layout.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for q.rorbin.badgeview.Badge (qstumn BadgeView): what bindTarget returns.
package q.rorbin.badgeview;

import android.view.View;

/**
 * Declares only four of the library's Badge methods.
 */
public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    View getTargetView();
}

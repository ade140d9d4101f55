// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator) IPagerIndicator: the mark under
// the titles, placed from the title views and the pager's position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {
    void onPageScrolled(LinearLayout titles, int position, float positionOffset);
}

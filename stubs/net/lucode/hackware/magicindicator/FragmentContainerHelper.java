// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator) FragmentContainerHelper: drives
// the attached indicators when the page changes without a ViewPager.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        for (MagicIndicator m : indicators) {
            m.onPageSelected(selectedIndex);
            m.onPageScrolled(selectedIndex, 0f, 0);
            m.onPageScrollStateChanged(0);
        }
    }
}

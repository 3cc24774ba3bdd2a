/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: it is told of the pager's scrolling and selection, and when it is
 * put into or taken out of the indicator.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called after the navigator has been added to a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called before the navigator is taken out of its MagicIndicator. */
    void onDetachFromMagicIndicator();
}

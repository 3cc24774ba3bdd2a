/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** Edges of a title's text that a badge is placed from. */
public enum BadgeAnchor {
    /**
     * Only the text-edge anchors; MagicIndicator's BadgeAnchor also has the view's own edges and
     * centres.
     */
    CONTENT_LEFT,
    CONTENT_TOP,
    CONTENT_RIGHT,
    CONTENT_BOTTOM
}

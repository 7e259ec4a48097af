/*
 * Stores SGF properties as a map from name to string value and offers typed accessors over it.
 * Most names are overwritten on each write, but stone-placement and markup names collect several
 * values in one string. The analysis readers getAQ, getLead and getValue try a chain of property
 * names in order, falling back to text from LZ-style properties when the main one is empty, and
 * they parse numbers through SgfGame.parseFloat. Static tables map board indexes 0 to 51 to
 * single-letter labels and back. Equality and hashing depend only on the property map.
 */
package cn.garlavik.lib.go.sgf;

import android.util.ArrayMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *      PropertySet is a map of properties.
 *      PropertySet含有多个属性
 *
 * @see SgfNode
 * @see SgfGame
 * </pre>
 */
public class PropertySet implements Serializable {

    private static final long serialVersionUID = 42L;

    /**
     * Index 0..25 maps to 'A'..'Z' and 26..51 maps to 'a'..'z'; for example, 27 gives 27 - 26 + 97
     * = 98, which is 'b'. The reverse map is built from the same ranges, so the two maps stay
     * inverse.
     */
    private static final Map<Integer, String> INDEX_LABEL_MAP = new ArrayMap<>();
    private static final Map<String, Integer> LABEL_INDEX_MAP = new ArrayMap<>();

    static {
        for (int index = 0; index < 26; index++) {
            INDEX_LABEL_MAP.put(index, String.valueOf((char) (index + 65)));
        }
        for (int index = 26; index < 52; index++) {
            INDEX_LABEL_MAP.put(index, String.valueOf((char) (index - 26 + 97)));
        }
        for (int index = 0; index < 26; index++) {
            LABEL_INDEX_MAP.put(String.valueOf((char) (index + 65)), index);
        }
        for (int index = 26; index < 52; index++) {
            LABEL_INDEX_MAP.put(String.valueOf((char) (index - 26 + 97)), index);
        }
    }

    /**
     * Visible in the package, and SgfGame.toString reads it directly; getProperties hands out this
     * same map, so changes made through that map alter this set.
     */
    final HashMap<String, String> mProperties = new HashMap<>();

    public PropertySet() {
    }

    public static String getIndexLabel(int index) {
        String label = INDEX_LABEL_MAP.get(index);
        // Indexes outside 0..51 fall back to "A" rather than null.
        return label == null ? "A" : label;
    }

    public static int getLabelIndex(String label) {
        Integer index = LABEL_INDEX_MAP.get(label);
        // Unknown labels give 0, the same as "A", so a caller can't tell the two apart.
        return index == null ? 0 : index;
    }

    /**
     * 添加属性(特殊属性可叠加存在，例如AB,AW,AE,CR,SQ,MA,TR)
     *
     * @param name  属性名称
     * @param value 属性值
     */
    public void addProperty(String name, String value) {
        // AB, AW and AE join their values with commas, which getGeneratedSgf later splits apart;
        // for example, existing "pd,dp" plus "qq" becomes "pd,dp,qq". A value that already appears
        // anywhere in the string, even as a substring, is not added again.
        if (("AB".equals(name) || "AW".equals(name) || "AE".equals(name))
                && mProperties.containsKey(name)) {
            String wholeValue = mProperties.get(name);
            if (wholeValue != null && !wholeValue.isEmpty()) {
                if (!wholeValue.contains(value)) {
                    mProperties.put(name, wholeValue + "," + value);
                }
                return;
            }
        } else if (("CR".equals(name) || "SQ".equals(name) || "MA".equals(name) || "TR".equals(name))
                && mProperties.containsKey(name)) {
            // Markup names are joined with "][" instead, and the same substring check skips
            // repeats.
            String wholeValue = mProperties.get(name);
            if (wholeValue != null && !wholeValue.isEmpty()) {
                if (!wholeValue.contains(value)) {
                    mProperties.put(name, wholeValue + "][" + value);
                }
                return;
            }
        }
        // Every other name reaches this line, as do the special names when they are absent or
        // stored empty, so the new value replaces any old one.
        mProperties.put(name, value);
    }

    /**
     * 是否有该属性
     *
     * @param name 属性名称
     * @return 是否有此属性
     */
    public boolean containsProperty(String name) {
        return mProperties.containsKey(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PropertySet that = (PropertySet) o;
        return mProperties.equals(that.mProperties);
    }

    /**
     * get an analysis
     *
     * @return analysis
     */
    public String getAQ() {

        // The order is AQ, then ZZINFO, then the first non-empty of LZ, LZ2, LZOP and LZOP2. From
        // the LZ-style text, only a second line that begins with "move" is used, and it is
        // returned with "info " in front.
        String analysis = getProperty("AQ");

        if (analysis == null || analysis.isEmpty()) {
            analysis = getProperty("ZZINFO");
        }

        if (analysis == null || analysis.isEmpty()) {
            String lzInfo = getProperty("LZ");
            if (lzInfo == null || lzInfo.isEmpty()) {
                lzInfo = getProperty("LZ2");
            }
            if (lzInfo == null || lzInfo.isEmpty()) {
                lzInfo = getProperty("LZOP");
            }
            if (lzInfo == null || lzInfo.isEmpty()) {
                lzInfo = getProperty("LZOP2");
            }
            if (lzInfo != null && !lzInfo.isEmpty()) {
                String[] lines = lzInfo.split("\n");
                if (lines.length > 1) {
                    String line2 = lines[1];
                    if (line2.startsWith("move")) {
                        analysis = "info " + line2;
                    }
                }
            }
        }

        return analysis;
    }

    /**
     * get a comment
     *
     * @return comment
     */
    public String getComment() {
        return getProperty("C");
    }

    /**
     * get a heatmap
     *
     * @return heatmap
     */
    public String getHeatMap() {
        return getProperty("HM");
    }

    /**
     * get a leadPoint
     *
     * @return leadPoint
     */
    public float getLead() {
        // -1 is returned when no source yields a parseable number.
        float score = -1;
        String scoreString = getProperty("L");

        if (scoreString == null || scoreString.isEmpty()) {
            // ZHIZI holds space-separated fields; the second one is taken as the lead, and only
            // when at least two fields exist.
            String zhizi = getProperty("ZHIZI");
            String[] parts = zhizi.split(" ");
            if (parts.length > 1) {
                scoreString = parts[1];
            }
        }

        if (scoreString == null || scoreString.isEmpty()) {
            String lzInfo = getProperty("LZ");
            if (lzInfo == null || lzInfo.isEmpty()) {
                lzInfo = getProperty("LZ2");
            }
            if (lzInfo == null || lzInfo.isEmpty()) {
                lzInfo = getProperty("LZOP");
            }
            if (lzInfo == null || lzInfo.isEmpty()) {
                lzInfo = getProperty("LZOP2");
            }
            if (lzInfo != null && !lzInfo.isEmpty()) {
                String[] lines = lzInfo.split("\n");
                if (lines.length > 1) {
                    // Falls back to the fourth space-separated field of the first line, and only
                    // when the text has more than one line.
                    String[] parts = lines[0].split(" ");
                    if (parts.length > 3) {
                        scoreString = parts[3];
                    }
                }
            }
        }

        return SgfGame.parseFloat(scoreString, score);
    }

    /**
     * get property
     *
     * @return property
     */
    public Map<String, String> getProperties() {
        // Returns the live backing map, not a copy.
        return mProperties;
    }

    /**
     * get property
     *
     * @return property
     */
    public String getProperty(String name) {
        return getProperty(name, "");
    }

    /**
     * get property
     *
     * @return property
     */
    public String getProperty(String name, String defaultValue) {
        // Only key presence is checked, so a name stored with a null value returns null rather
        // than defaultValue.
        if (!mProperties.containsKey(name)) {
            return defaultValue;
        }

        return mProperties.get(name);
    }

    /**
     * get a value
     *
     * @return value
     */
    public float getValue() {
        float score = -1;
        String scoreString = getProperty("V");

        if (scoreString == null || scoreString.isEmpty()) {
            String zhizi = getProperty("ZHIZI");
            String[] parts = zhizi.split(" ");
            if (parts.length > 1) {
                // The first ZHIZI field is the value, read only when a second field also exists.
                scoreString = parts[0];
            }
        }

        if (scoreString == null || scoreString.isEmpty()) {
            String lzInfo = getProperty("LZ");
            if (lzInfo == null || lzInfo.isEmpty()) {
                lzInfo = getProperty("LZ2");
            }
            if (lzInfo == null || lzInfo.isEmpty()) {
                lzInfo = getProperty("LZOP");
            }
            if (lzInfo == null || lzInfo.isEmpty()) {
                lzInfo = getProperty("LZOP2");
            }
            if (lzInfo != null && !lzInfo.isEmpty()) {
                String[] lines = lzInfo.split("\n");
                if (lines.length > 1) {

                    // The second field of the first line is used, again only for text with more
                    // than one line.
                    String[] parts = lines[0].split(" ");
                    if (parts.length > 1) {
                        scoreString = parts[1];
                    }
                }
            }
        }

        // 百分比形式的胜率转换为小数
        if (scoreString != null && !scoreString.isEmpty()) {
            // Any parsed value above 1 is taken as a percentage, so "56.3" becomes 0.563, while
            // "0.563" and the -1 default are left alone. The result is turned back into a string
            // and parsed again below.
            float lcb = SgfGame.parseFloat(scoreString, score);
            if (lcb > 1) {
                scoreString = String.valueOf(lcb / 100);
            }
        }

        return SgfGame.parseFloat(scoreString, score);
    }

    @Override
    public int hashCode() {
        return mProperties.hashCode();
    }

    /**
     * 移除属性
     *
     * @param name 属性名称
     */
    public void removeProperty(String name) {
        mProperties.remove(name);
    }

    /**
     * set an analysis
     *
     * @param analysis analysis
     */
    public void setAQ(String analysis) {
        setProperty("AQ", analysis);
    }

    /**
     * set a comment
     *
     * @param comment comment
     */
    public void setComment(String comment) {
        // C is not one of the joined names, so addProperty here overwrites any earlier comment.
        addProperty("C", comment);
    }

    /**
     * set a heatmap
     *
     * @param heatMap heatmap
     */
    public void setHeatMap(String heatMap) {
        setProperty("HM", heatMap);
    }

    /**
     * set a lead
     *
     * @param leadPoint lead
     */
    public void setLead(float leadPoint) {
        addProperty("L", String.valueOf(leadPoint));
    }

    /**
     * 设置属性
     *
     * @param name  属性名称
     * @param value 属性值
     */
    public void setProperty(String name, String value) {
        mProperties.put(name, value);
    }

    /**
     * set a value
     *
     * @param value value
     */
    public void setValue(float value) {
        addProperty("V", String.valueOf(value));
    }
}

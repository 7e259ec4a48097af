/*
 * Holds one candidate move from a Go engine analysis: its coordinate, search counts, win-rate and
 * score figures, the side to play and its principal variation. Instances are plain mutable
 * records. Equality and hashing cover every field, so two moves match only when all statistics,
 * the engine id and the variation contents agree.
 */
package cn.garlavik.lib.go.analyser;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class AnalyseMove implements Serializable {

    /**
     * Ids stored in mEngine to record which engine produced the move; new instances default to
     * ENGINE_KATA.
     */
    public static final int ENGINE_LEELA = 0;
    public static final int ENGINE_SAI = 1;
    public static final int ENGINE_KATA = 2;

    private static final long serialVersionUID = 42L;

    /**
     * 落子步
     */
    public String mCoordinate;

    /**
     * 胜率榜模拟次数
     */
    public int mPlayouts;

    /**
     * 胜率榜原始胜率
     */
    public float mValue;

    /**
     * 先验概率榜原始数值
     */
    public float mPolicy;

    /**
     * 执哪方，黑1白-1
     */
    public byte mColor;

    /**
     * 第几位推荐落子
     */
    public int mOrder;

    /**
     * 落子推荐主要变例
     */
    public String[] mVariations = new String[0];

    /**
     * lcb(Best move percentages by likelihood)
     */
    public float mLcb;

    /**
     * 目差
     */
    public float mLead;

    /**
     * 局面复杂度
     */
    public float mComplexity;

    /**
     * 胜率榜加权胜率
     */
    public float mUtility;

    /**
     * 胜率榜胜率信息
     */
    public String mInfo;

    /**
     * 推荐算法
     */
    public int mEngine = ENGINE_KATA;

    /**
     * Only 1 counts as black and only -1 as white; a color of 0 or any other value makes both
     * isBlack and isWhite false.
     */
    public boolean isBlack() {
        return mColor == 1;
    }

    public boolean isWhite() {
        return mColor == -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnalyseMove that = (AnalyseMove) o;
        // Floats go through Float.compare, so NaN equals NaN but 0.0f and -0.0f differ, which
        // matches the boxed-float hashing in hashCode; the variation array is compared element by
        // element.
        return mPlayouts == that.mPlayouts && Float.compare(that.mValue, mValue) == 0 && Float.compare(that.mPolicy, mPolicy) == 0 && mColor == that.mColor && mOrder == that.mOrder && Float.compare(that.mLcb, mLcb) == 0 && Float.compare(that.mLead, mLead) == 0 && Float.compare(that.mComplexity, mComplexity) == 0 && Float.compare(that.mUtility, mUtility) == 0 && mEngine == that.mEngine && Objects.equals(mCoordinate, that.mCoordinate) && Arrays.equals(mVariations, that.mVariations) && Objects.equals(mInfo, that.mInfo);
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(mCoordinate, mPlayouts, mValue, mPolicy, mColor, mOrder, mLcb, mLead, mComplexity, mUtility, mInfo, mEngine);
        // The array is hashed by content here, because passing it to Objects.hash would use its
        // identity hash and break agreement with equals.
        result = 31 * result + Arrays.hashCode(mVariations);
        return result;
    }

    @Override
    public String toString() {
        return "AnalyseMove{" +
                "mCoordinate='" + mCoordinate + '\'' +
                ", mPlayouts=" + mPlayouts +
                ", mValue=" + mValue +
                ", mPolicy=" + mPolicy +
                ", mColor=" + mColor +
                ", mOrder=" + mOrder +
                ", mVariations=" + Arrays.toString(mVariations) +
                ", mLcb=" + mLcb +
                ", mLead=" + mLead +
                ", mComplexity=" + mComplexity +
                ", mUtility=" + mUtility +
                ", mInfo='" + mInfo + '\'' +
                ", mEngine=" + mEngine +
                '}';
    }
}

/*
 * Serializable record of a game's name and the names of its black and white players, compared by
 * value across all three.
 */
package cn.garlavik.lib.go;

import java.io.Serializable;
import java.util.Objects;

public class GameInfo implements Serializable {

    private static final long serialVersionUID = 42L;

    private String mGameName;
    private String mBlackName;
    private String mWhiteName;

    public String getBlackName() {
        return mBlackName;
    }

    public String getGameName() {
        return mGameName;
    }

    public String getWhiteName() {
        return mWhiteName;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects hash alike; null names are
        // allowed.
        return Objects.hash(mGameName, mBlackName, mWhiteName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass comparison means a subclass instance never equals a plain GameInfo, even
        // when all names match.
        if (o == null || getClass() != o.getClass())
            return false;
        GameInfo gameInfo = (GameInfo) o;
        return Objects.equals(mGameName, gameInfo.mGameName) && Objects.equals(mBlackName, gameInfo.mBlackName) && Objects.equals(mWhiteName, gameInfo.mWhiteName);
    }

    /**
     * 设置黑方名
     */
    public void setBlackName(String blackName) {
        mBlackName = blackName;
    }

    public void setGameName(String gameName) {
        mGameName = gameName;
    }

    /**
     * 设置白方名
     */
    public void setWhiteName(String whiteName) {
        mWhiteName = whiteName;
    }
}

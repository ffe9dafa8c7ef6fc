package com.weldaro.reader.bean;

import java.io.Serializable;

/**
 * Reader settings kept between books: theme, font size and page direction. Saved as JSON by
 * ReaderUtil.saveConfig.
 */
public class Config implements Serializable {

    /**
     * Which page directions the reader may use.
     */
    public enum AllowedDirection {
        ONLY_VERTICAL, ONLY_HORIZONTAL, VERTICAL_AND_HORIZONTAL
    }

    /**
     * The direction pages are turned in.
     */
    public enum Direction {
        VERTICAL, HORIZONTAL
    }

    /**
     * 0 day, 1 eye care, 2 night.
     */
    private int theme = 0;
    /**
     * Steps of the font size bar, 0 to 4; 2 is the normal size.
     */
    private int fontSize = 2;
    private AllowedDirection allowedDirection = AllowedDirection.ONLY_VERTICAL;
    private Direction direction = Direction.VERTICAL;

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public AllowedDirection getAllowedDirection() {
        return allowedDirection;
    }

    public void setAllowedDirection(AllowedDirection allowedDirection) {
        this.allowedDirection = allowedDirection;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }
}

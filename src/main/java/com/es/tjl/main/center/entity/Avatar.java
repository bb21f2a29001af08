/*
 * Mutable holder for a response that carries a result code, a character id, points and an avatar
 * URL. Its getters and setters use camelCase names for the snake_case fields: getCharId and
 * setCharId read and write char_id, and getAvatorUrl and setAvatorUrl read and write avator_url.
 */
package com.es.tjl.main.center.entity;

public class Avatar {
    private int resultCode;
    private int char_id;
    private int points;
    private String avator_url;


    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getCharId() {
        return char_id;
    }

    public void setCharId(int char_id) {
        this.char_id = char_id;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getAvatorUrl() {
        return avator_url;
    }

    public void setAvatorUrl(String avator_url) {
        this.avator_url = avator_url;
    }

    /**
     * Prints each field under its field name and wraps the URL in single quotes, so a null URL
     * prints as 'null'.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Avatar{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", char_id=").append(char_id);
        sb.append(", points=").append(points);
        sb.append(", avator_url='").append(avator_url).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

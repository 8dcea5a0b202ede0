/*
 * Mutable record of one door entry: an int id, six strings (Theme, Frame, Lock, Handle, Slider,
 * Pin) and two ints, Cat and Free, each with a plain getter and setter. Two constructors differ
 * only in whether Free is supplied. Nothing is validated, so any string may be null and the ints
 * may take any value.
 */
package com.garrilio.vastu.compass.classes;

public class door_cat {
    public int id;
    public String Theme;
    public String Frame;
    public String Lock;
    public String Handle;
    public String Slider;
    public String Pin;
    public int Cat;
    public int Free;

    /**
     * Takes _Free before _Cat, the reverse of the field order, so callers must pass the two ints
     * in that order or they will be swapped.
     */
    public door_cat(int _id, String _Theme, String _Frame, String _Lock, String _Handle, String _Slider, String _Pin, int _Free, int _Cat) {
        super();
        this.id = _id;
        this.Theme = _Theme;
        this.Frame = _Frame;
        this.Lock = _Lock;
        this.Handle = _Handle;
        this.Slider = _Slider;
        this.Pin = _Pin;
        this.Free = _Free;
        this.Cat = _Cat;
    }

    /**
     * Free is not assigned here, so it keeps the int default of 0 until setFree is called.
     */
    public door_cat(int _id, String _Theme, String _Frame, String _Lock, String _Handle, String _Slider, String _Pin, int _Cat) {
        super();
        this.id = _id;
        this.Theme = _Theme;
        this.Frame = _Frame;
        this.Lock = _Lock;
        this.Handle = _Handle;
        this.Slider = _Slider;
        this.Pin = _Pin;
        this.Cat = _Cat;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTheme() {
        return Theme;
    }

    public void setTheme(String theme) {
        Theme = theme;
    }

    public String getFrame() {
        return Frame;
    }

    public void setFrame(String frame) {
        Frame = frame;
    }

    public String getLock() {
        return Lock;
    }

    public void setLock(String lock) {
        Lock = lock;
    }

    public String getHandle() {
        return Handle;
    }

    public void setHandle(String handle) {
        Handle = handle;
    }

    public String getSlider() {
        return Slider;
    }

    public void setSlider(String slider) {
        Slider = slider;
    }

    public String getPin() {
        return Pin;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public int getFree() {
        return Free;
    }

    public void setFree(int free) {
        Free = free;
    }

    public int getCat() {
        return Cat;
    }

    public void setCat(int cat) {
        Cat = cat;
    }
}

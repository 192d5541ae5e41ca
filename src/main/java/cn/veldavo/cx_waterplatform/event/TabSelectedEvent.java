/*
 * Carries a selected tab's position in a public, mutable int field.
 */
package cn.veldavo.cx_waterplatform.event;

public class TabSelectedEvent {
    public int position;
    public TabSelectedEvent(int position){
        this.position=position;
    }
}

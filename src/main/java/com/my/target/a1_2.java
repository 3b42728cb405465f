/*
 * Declares a view contract: getters for a root view and a close button, and setters for background
 * image, banner, panel colour and sound state, alongside several one-letter operations.
 */
package com.my.target;

import android.view.View;

import ad.core.d5_2;

public interface a1_2 {
    View a();

    void a(int p0, String p1);

    void a(boolean p0);

    void b(int p0, float p1);

    void b(boolean p0);

    void c();

    void c(boolean p0);

    void d();

    void e();

    void f();

    View getCloseButton();

    void setBackgroundImage(uk.b_2 p0);

    void setBanner(rk.i0_2 p0);

    void setPanelColor(int p0);

    void setSoundState(boolean p0);

    /**
     * A nested callback interface of one-letter methods, one of which takes a d5_2.
     */
    interface a_2 {
        void a(d5_2 p0);

        void a(boolean p0);

        void b(int p0);

        void d();

        void i();

        void m();

        void n();

        void o();

        void p();
    }
}

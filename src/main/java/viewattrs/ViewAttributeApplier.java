/*
 * Subclass of i_2 built around a d_2 made from the given View. Its i method walks a fixed series
 * of index constants from h_2. For each index where attrs.k returns true, it reads a value with
 * one of attrs' methods and passes that value to a method on g(). Some entries run only on newer
 * platforms, gated by Build.VERSION.SDK_INT at 17, 21, 23 and 26. Once every entry is done, the
 * attribute set itself goes to g().c. The j method applies nothing to g().
 */
package viewattrs;

import android.os.Build;
import android.view.View;

import w1.h_2;
import w1.i_2;

import x1.d_2;

import y1.b_2;

public final class ViewAttributeApplier extends i_2<d_2, View> {
    public ViewAttributeApplier(View view) {
        // The d_2 built from the view goes straight to the superclass constructor; this class
        // keeps no field of its own.
        super(new d_2(view));
    }

    @Override
    protected int[] d() {
        return h_2.C;
    }

    @Override
    protected void i(b_2 attrSet, z1.b_2 attrs) {
        h().getContext().getResources();
        // Each block has the same shape: take an index from h_2, test it with attrs.k, and only
        // then read and apply the value; a false test leaves that g() method uncalled.
        int indexN = h_2.N;
        if (attrs.k(indexN)) {
            g().B(attrs.h(indexN));
        }
        int indexO = h_2.O;
        if (attrs.k(indexO)) {
            g().q(attrs.h(indexO));
        }
        int indexD = h_2.D;
        if (attrs.k(indexD)) {
            g().p(attrs.g(indexD));
        }
        int indexX = h_2.X;
        if (attrs.k(indexX)) {
            g().A(attrs.e(indexX));
        }
        // SDK_INT is read once and reused by every version gate below.
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 26 only; on an older device j0 and k0 are skipped even when attrs.k returns
        // true.
        if (sdkInt >= 26) {
            int indexJ0 = h_2.j0;
            if (attrs.k(indexJ0)) {
                g().u(attrs.c(indexJ0));
            }
        }
        if (sdkInt >= 26) {
            int indexK0 = h_2.k0;
            if (attrs.k(indexK0)) {
                g().z(attrs.c(indexK0));
            }
        }
        int indexT = h_2.T;
        if (attrs.k(indexT)) {
            g().s(attrs.c(indexT));
        }
        int indexQ = h_2.Q;
        if (attrs.k(indexQ)) {
            g().v(attrs.c(indexQ));
        }
        int indexS = h_2.S;
        if (attrs.k(indexS)) {
            g().w(attrs.c(indexS));
        }
        int indexR = h_2.R;
        if (attrs.k(indexR)) {
            g().y(attrs.c(indexR));
        }
        // Entries e0 and d0 need API 17 or newer.
        if (sdkInt >= 17) {
            int indexE0 = h_2.e0;
            if (attrs.k(indexE0)) {
                g().t(attrs.c(indexE0));
            }
        }
        if (sdkInt >= 17) {
            int indexD0 = h_2.d0;
            if (attrs.k(indexD0)) {
                g().x(attrs.c(indexD0));
            }
        }
        int indexP = h_2.P;
        if (attrs.k(indexP)) {
            g().r(attrs.c(indexP));
        }
        int indexZ = h_2.Z;
        if (attrs.k(indexZ)) {
            g().e(attrs.e(indexZ));
        }
        int indexE = h_2.E;
        if (attrs.k(indexE)) {
            g().f(attrs.d(indexE));
        }
        int indexH0 = h_2.h0;
        if (attrs.k(indexH0)) {
            g().g(attrs.b(indexH0));
        }
        int indexI0 = h_2.i0;
        if (attrs.k(indexI0)) {
            g().h(attrs.g(indexI0));
        }
        int indexM = h_2.M;
        if (attrs.k(indexM)) {
            g().i(attrs.a(indexM));
        }
        int indexY = h_2.Y;
        if (attrs.k(indexY)) {
            g().j(attrs.j(indexY));
        }
        // Entry f0 needs API 21 or newer.
        if (sdkInt >= 21) {
            int indexF0 = h_2.f0;
            if (attrs.k(indexF0)) {
                g().k(attrs.c(indexF0));
            }
        }
        int indexK = h_2.K;
        if (attrs.k(indexK)) {
            g().l(attrs.a(indexK));
        }
        // Entry U needs API 23, so on API 22, for example, it is never read.
        if (sdkInt >= 23) {
            int indexU = h_2.U;
            if (attrs.k(indexU)) {
                g().m(attrs.d(indexU));
            }
        }
        int indexW = h_2.W;
        if (attrs.k(indexW)) {
            g().C(attrs.c(indexW));
        }
        int indexV = h_2.V;
        if (attrs.k(indexV)) {
            g().D(attrs.c(indexV));
        }
        int indexJ = h_2.J;
        if (attrs.k(indexJ)) {
            g().F(attrs.c(indexJ));
        }
        int indexG = h_2.G;
        if (attrs.k(indexG)) {
            g().I(attrs.c(indexG));
        }
        int indexI = h_2.I;
        if (attrs.k(indexI)) {
            g().J(attrs.c(indexI));
        }
        int indexH = h_2.H;
        if (attrs.k(indexH)) {
            g().L(attrs.c(indexH));
        }
        int indexL0 = h_2.l0;
        if (attrs.k(indexL0)) {
            g().H(attrs.c(indexL0));
        }
        int indexM0 = h_2.m0;
        if (attrs.k(indexM0)) {
            g().M(attrs.c(indexM0));
        }
        int indexF = h_2.F;
        if (attrs.k(indexF)) {
            g().E(attrs.c(indexF));
        }
        // Entries c0 and b0 need API 17, and g0 just below needs API 21.
        if (sdkInt >= 17) {
            int indexC0 = h_2.c0;
            if (attrs.k(indexC0)) {
                g().G(attrs.c(indexC0));
            }
        }
        if (sdkInt >= 17) {
            int indexB0 = h_2.b0;
            if (attrs.k(indexB0)) {
                g().K(attrs.c(indexB0));
            }
        }
        if (sdkInt >= 21) {
            int indexG0 = h_2.g0;
            if (attrs.k(indexG0)) {
                g().N(attrs.i(indexG0));
            }
        }
        int indexL = h_2.L;
        if (attrs.k(indexL)) {
            g().O(attrs.g(indexL));
        }
        int indexN0 = h_2.n0;
        if (attrs.k(indexN0)) {
            g().n(attrs.a(indexN0));
        }
        int indexA0 = h_2.a0;
        if (attrs.k(indexA0)) {
            g().o(attrs.g(indexA0));
        }
        // Runs after all index entries, whether attrs.k accepted some, all or none of them.
        g().c(attrSet);
    }

    /**
     * Takes the same arguments as i but applies nothing to g().
     */
    @Override
    protected void j(b_2 attrSet, z1.b_2 attrs) {
        h().getContext().getResources();
    }
}

/*
 * Holds nineteen string arrays, twelve named c1 to c12 and seven named m1 to m7, each reachable
 * only through a getter. No constructor or setter assigns them, so every getter returns null until
 * the fields are filled from outside the class's own code.
 */
package com.telsara.tamilcalendar.resources;

public class Kocharam {
    private String[] c1;
    private String[] c2;
    private String[] c3;
    private String[] c4;
    private String[] c5;
    private String[] c6;
    private String[] c7;
    private String[] c8;
    private String[] c9;
    private String[] c10;
    private String[] c11;
    private String[] c12;
    private String[] m1;
    private String[] m2;
    private String[] m3;
    private String[] m4;
    private String[] m5;
    private String[] m6;
    private String[] m7;

    /**
     * Each getter hands back the stored array itself, not a copy, so changing an element through
     * the returned reference changes what later callers see.
     */
    public String[] getC1() {
        return c1;
    }

    public String[] getC2() {
        return c2;
    }

    public String[] getC3() {
        return c3;
    }

    public String[] getC4() {
        return c4;
    }

    public String[] getC5() {
        return c5;
    }

    public String[] getC6() {
        return c6;
    }

    public String[] getC7() {
        return c7;
    }

    public String[] getC8() {
        return c8;
    }

    public String[] getC9() {
        return c9;
    }

    public String[] getC10() {
        return c10;
    }

    public String[] getC11() {
        return c11;
    }

    public String[] getC12() {
        return c12;
    }

    public String[] getM1() {
        return m1;
    }

    public String[] getM2() {
        return m2;
    }

    public String[] getM3() {
        return m3;
    }

    public String[] getM4() {
        return m4;
    }

    public String[] getM5() {
        return m5;
    }

    public String[] getM6() {
        return m6;
    }

    public String[] getM7() {
        return m7;
    }
}

/*
 * Collects fixed data for reading view attributes: int arrays of attribute resource ids, and int
 * positions into those arrays. A caller passes one array to attribute resolution, such as
 * Context.obtainStyledAttributes, and reads the returned TypedArray with a position constant,
 * because entry i of the result answers for entry i of the array passed in. Every value is a
 * literal except the three checkbox fields at the end, which come from the app's generated R class
 * when this class initializes. There are no methods. The one rule tying the members together is
 * that a position is valid only for the array it was counted from.
 */
package app.resources.ids;

/**
 * Styleable attribute arrays and the indices of attributes within them.
 */
public final class ResourceIds {

    /**
     * Every attrId constant is a zero-based position, not a resource id. The value 0 means the
     * first entry of an array, which is why 0 recurs under many names such as attrIdA1, attrIdB7
     * and attrIdC0. A position carries no record of which array it belongs to, so nothing in the
     * code ties a constant to its array or lets the compiler catch a wrong pairing.
     */
    public static final int attrIdA1 = 0;
    public static final int attrIdA2 = 9;
    public static final int attrIdA3 = 11;
    public static final int attrIdA4 = 7;
    public static final int attrIdA5 = 8;
    /**
     * Two names holding the same value, here 8 in both attrIdA5 and attrIdA6, is not a clash. A
     * position only gains meaning from the array it is applied to, and 8 selects the ninth entry
     * of whichever array that is.
     */
    public static final int attrIdA6 = 8;
    /**
     * A position of 49 needs an array of at least 50 entries. Against a shorter array, such as the
     * 29-entry styleableIdsA, it points past the end of the resulting TypedArray. Constants this
     * large can therefore only pair with the long arrays further down.
     */
    public static final int attrIdA8 = 49;
    public static final int attrIdB1 = 1;
    public static final int attrIdB2 = 10;
    public static final int attrIdB3 = 12;
    public static final int attrIdB4 = 8;
    public static final int attrIdB5 = 9;
    public static final int attrIdB6 = 9;
    public static final int attrIdB7 = 0;
    public static final int attrIdB8 = 50;
    public static final int attrIdC0 = 0;
    public static final int attrIdC1 = 2;
    public static final int attrIdC2 = 11;
    public static final int attrIdC3 = 13;
    public static final int attrIdC4 = 9;
    public static final int attrIdC5 = 10;
    public static final int attrIdC8 = 51;
    public static final int attrIdD0 = 1;
    public static final int attrIdD1 = 3;
    public static final int attrIdD2 = 12;
    public static final int attrIdD3 = 14;
    public static final int attrIdD4 = 10;
    public static final int attrIdD5 = 11;
    public static final int attrIdD7 = 0;
    public static final int attrIdD8 = 52;
    public static final int attrIdE0 = 3;
    public static final int attrIdE1 = 4;
    public static final int attrIdE2 = 15;
    public static final int attrIdE3 = 15;
    public static final int attrIdE5 = 12;
    public static final int attrIdE7 = 1;
    public static final int attrIdE8 = 53;
    public static final int attrIdF0 = 4;
    public static final int attrIdF1 = 5;
    public static final int attrIdF2 = 16;
    public static final int attrIdF3 = 16;
    public static final int attrIdF5 = 13;
    public static final int attrIdF7 = 2;
    public static final int attrIdF8 = 54;
    /**
     * These fields are static final ints set from literals, so they are compile-time constants and
     * javac copies their values into any class that reads them. Changing a number here has no
     * effect on a caller compiled earlier until that caller is recompiled too.
     */
    public static final int attrIdG = 0;
    public static final int attrIdG0 = 5;
    public static final int attrIdG1 = 6;
    public static final int attrIdG3 = 19;
    public static final int attrIdG7 = 3;
    public static final int attrIdG8 = 55;
    public static final int attrIdH = 1;
    public static final int attrIdH0 = 6;
    public static final int attrIdH1 = 7;
    public static final int attrIdH2 = 0;
    public static final int attrIdH3 = 20;
    public static final int attrIdH4 = 0;
    public static final int attrIdH7 = 4;
    public static final int attrIdH8 = 56;
    public static final int attrIdI = 2;
    public static final int attrIdI0 = 7;
    public static final int attrIdI1 = 8;
    public static final int attrIdI3 = 21;
    public static final int attrIdI4 = 1;
    public static final int attrIdI7 = 5;
    public static final int attrIdI8 = 57;
    public static final int attrIdJ = 3;
    public static final int attrIdJ0 = 8;
    public static final int attrIdJ1 = 9;
    public static final int attrIdJ7 = 6;
    public static final int attrIdJ8 = 58;
    public static final int attrIdK = 4;
    public static final int attrIdK0 = 9;
    public static final int attrIdK1 = 10;
    public static final int attrIdK3 = 0;
    public static final int attrIdK4 = 0;
    public static final int attrIdK7 = 7;
    public static final int attrIdK8 = 59;
    public static final int attrIdL = 5;
    public static final int attrIdL0 = 10;
    public static final int attrIdL1 = 11;
    public static final int attrIdL3 = 1;
    public static final int attrIdL4 = 1;
    public static final int attrIdL6 = 0;
    public static final int attrIdL7 = 8;
    public static final int attrIdL8 = 62;
    public static final int attrIdM = 6;
    public static final int attrIdM0 = 11;
    public static final int attrIdM1 = 12;
    public static final int attrIdM2 = 0;
    public static final int attrIdM3 = 2;
    public static final int attrIdM6 = 1;
    public static final int attrIdM7 = 9;
    public static final int attrIdM8 = 63;
    public static final int attrIdN = 7;
    public static final int attrIdN0 = 12;
    public static final int attrIdN1 = 13;
    public static final int attrIdN2 = 1;
    public static final int attrIdN3 = 3;
    public static final int attrIdN6 = 2;
    public static final int attrIdN7 = 10;
    public static final int attrIdN8 = 64;
    public static final int attrIdO = 8;
    public static final int attrIdO0 = 13;
    public static final int attrIdO1 = 14;
    public static final int attrIdO2 = 2;
    public static final int attrIdO4 = 0;
    public static final int attrIdO5 = 0;
    public static final int attrIdO6 = 3;
    public static final int attrIdO7 = 11;
    public static final int attrIdO8 = 65;
    public static final int attrIdP = 9;
    public static final int attrIdP0 = 14;
    public static final int attrIdP1 = 15;
    public static final int attrIdP3 = 1;
    public static final int attrIdP4 = 1;
    public static final int attrIdP6 = 4;
    public static final int attrIdP7 = 12;
    public static final int attrIdP8 = 66;
    public static final int attrIdQ = 10;
    public static final int attrIdQ0 = 15;
    public static final int attrIdQ1 = 16;
    public static final int attrIdQ3 = 2;
    public static final int attrIdQ4 = 2;
    public static final int attrIdQ6 = 5;
    public static final int attrIdQ7 = 13;
    public static final int attrIdQ8 = 67;
    public static final int attrIdR = 11;
    public static final int attrIdR0 = 16;
    public static final int attrIdR1 = 17;
    public static final int attrIdR3 = 3;
    public static final int attrIdR6 = 6;
    public static final int attrIdR7 = 14;
    public static final int attrIdR8 = 68;
    public static final int attrIdS0 = 17;
    public static final int attrIdS1 = 18;
    public static final int attrIdS3 = 4;
    public static final int attrIdS4 = 0;
    public static final int attrIdS6 = 7;
    public static final int attrIdS7 = 15;
    public static final int attrIdS8 = 69;
    public static final int attrIdT0 = 18;
    public static final int attrIdT1 = 19;
    public static final int attrIdT3 = 6;
    public static final int attrIdT4 = 1;
    public static final int attrIdT6 = 8;
    public static final int attrIdT7 = 16;
    public static final int attrIdT8 = 70;
    public static final int attrIdU0 = 19;
    public static final int attrIdU1 = 20;
    public static final int attrIdU3 = 7;
    public static final int attrIdU4 = 2;
    public static final int attrIdU5 = 0;
    public static final int attrIdU6 = 9;
    public static final int attrIdU7 = 17;
    /**
     * 71 is the highest position among these constants, so the array it is used with must hold at
     * least 72 ids. Only the longest arrays below qualify; a two-entry array such as styleableIdsF
     * accepts only positions 0 and 1.
     */
    public static final int attrIdU8 = 71;
    public static final int attrIdV = 0;
    public static final int attrIdV0 = 20;
    public static final int attrIdV1 = 21;
    public static final int attrIdV3 = 8;
    public static final int attrIdV6 = 10;
    public static final int attrIdV7 = 18;
    public static final int attrIdW = 1;
    public static final int attrIdW0 = 21;
    public static final int attrIdW1 = 22;
    public static final int attrIdW3 = 9;
    public static final int attrIdW6 = 11;
    public static final int attrIdW7 = 19;
    public static final int attrIdW8 = 0;
    public static final int attrIdX = 2;
    public static final int attrIdX0 = 22;
    public static final int attrIdX1 = 23;
    public static final int attrIdX4 = 0;
    public static final int attrIdX6 = 12;
    public static final int attrIdX7 = 20;
    public static final int attrIdX8 = 1;
    public static final int attrIdY0 = 23;
    public static final int attrIdY3 = 0;
    public static final int attrIdY4 = 1;
    public static final int attrIdY5 = 0;
    public static final int attrIdY6 = 13;
    public static final int attrIdY7 = 21;
    public static final int attrIdY8 = 2;
    /**
     * Reading a TypedArray at one of these positions returns the value resolved for that attribute
     * from the layout, style or theme. When none of those sets it, the getter returns its default
     * argument. The position itself is the same either way.
     */
    public static final int attrIdZ = 0;
    public static final int attrIdZ0 = 24;
    public static final int attrIdZ1 = 0;
    public static final int attrIdZ3 = 1;
    public static final int attrIdZ4 = 2;
    public static final int attrIdZ5 = 1;
    public static final int attrIdZ6 = 14;
    public static final int attrIdZ7 = 22;
    public static final int attrIda0 = 1;
    public static final int attrIda1 = 25;
    public static final int attrIda2 = 1;
    public static final int attrIda4 = 2;
    public static final int attrIda5 = 3;
    public static final int attrIda6 = 2;
    public static final int attrIda7 = 15;
    public static final int attrIda8 = 23;
    public static final int attrIdb0 = 2;
    public static final int attrIdb1 = 26;
    public static final int attrIdb4 = 3;
    public static final int attrIdb5 = 4;
    public static final int attrIdb6 = 3;
    public static final int attrIdb7 = 16;
    public static final int attrIdb8 = 24;
    public static final int attrIdc0 = 3;
    public static final int attrIdc1 = 27;
    public static final int attrIdc4 = 4;
    public static final int attrIdc6 = 4;
    public static final int attrIdc7 = 17;
    public static final int attrIdc8 = 25;
    public static final int attrIdd0 = 4;
    public static final int attrIdd1 = 28;
    public static final int attrIdd4 = 5;
    public static final int attrIdd6 = 5;
    public static final int attrIdd7 = 18;
    public static final int attrIdd8 = 26;
    public static final int attrIde0 = 5;
    public static final int attrIde1 = 29;
    public static final int attrIde4 = 6;
    public static final int attrIde6 = 6;
    public static final int attrIde7 = 19;
    public static final int attrIde8 = 27;
    public static final int attrIdf0 = 6;
    public static final int attrIdf1 = 30;
    public static final int attrIdf4 = 7;
    public static final int attrIdf6 = 7;
    public static final int attrIdf7 = 20;
    public static final int attrIdf8 = 28;
    public static final int attrIdg0 = 7;
    public static final int attrIdg1 = 31;
    public static final int attrIdg4 = 8;
    public static final int attrIdg6 = 8;
    public static final int attrIdg7 = 21;
    public static final int attrIdg8 = 29;
    public static final int attrIdh0 = 8;
    public static final int attrIdh1 = 32;
    public static final int attrIdh4 = 9;
    public static final int attrIdh6 = 9;
    public static final int attrIdh7 = 22;
    public static final int attrIdh8 = 30;
    public static final int attrIdi0 = 9;
    public static final int attrIdi1 = 33;
    public static final int attrIdi3 = 0;
    public static final int attrIdi7 = 23;
    public static final int attrIdi8 = 31;
    public static final int attrIdj0 = 10;
    public static final int attrIdj1 = 34;
    public static final int attrIdj3 = 1;
    public static final int attrIdj4 = 0;
    public static final int attrIdj7 = 24;
    public static final int attrIdj8 = 32;
    public static final int attrIdk0 = 11;
    public static final int attrIdk1 = 35;
    public static final int attrIdk3 = 2;
    public static final int attrIdk4 = 1;
    public static final int attrIdk6 = 2;
    public static final int attrIdk7 = 25;
    public static final int attrIdk8 = 33;
    /**
     * Removing an id from an array lowers by one the position of every entry after it. A constant
     * still holding the old number then reads the entry that moved into its place, or lands past
     * the end if it pointed at the last one.
     */
    public static final int attrIdl = 0;
    public static final int attrIdl0 = 12;
    public static final int attrIdl1 = 36;
    public static final int attrIdl3 = 3;
    public static final int attrIdl4 = 2;
    public static final int attrIdl6 = 3;
    public static final int attrIdl7 = 26;
    public static final int attrIdl8 = 34;
    public static final int attrIdm = 1;
    public static final int attrIdm0 = 13;
    public static final int attrIdm1 = 37;
    public static final int attrIdm3 = 4;
    public static final int attrIdm4 = 3;
    public static final int attrIdm5 = 0;
    public static final int attrIdm6 = 4;
    public static final int attrIdm8 = 35;
    public static final int attrIdn = 2;
    public static final int attrIdn0 = 14;
    public static final int attrIdn1 = 39;
    public static final int attrIdn3 = 5;
    public static final int attrIdn4 = 4;
    public static final int attrIdn5 = 1;
    public static final int attrIdn6 = 5;
    public static final int attrIdn7 = 0;
    public static final int attrIdn8 = 36;
    public static final int attrIdo = 3;
    public static final int attrIdo0 = 15;
    public static final int attrIdo1 = 40;
    public static final int attrIdo2 = 0;
    public static final int attrIdo4 = 5;
    public static final int attrIdo5 = 2;
    public static final int attrIdo6 = 6;
    public static final int attrIdo7 = 1;
    public static final int attrIdo8 = 37;
    public static final int attrIdp = 4;
    public static final int attrIdp0 = 16;
    public static final int attrIdp1 = 41;
    public static final int attrIdp2 = 1;
    public static final int attrIdp3 = 0;
    public static final int attrIdp4 = 6;
    public static final int attrIdp5 = 3;
    public static final int attrIdp7 = 2;
    public static final int attrIdp8 = 38;
    public static final int attrIdq = 5;
    public static final int attrIdq0 = 17;
    public static final int attrIdq3 = 1;
    public static final int attrIdq4 = 7;
    public static final int attrIdq5 = 4;
    public static final int attrIdq7 = 3;
    public static final int attrIdq8 = 39;
    public static final int attrIdr = 6;
    public static final int attrIdr0 = 18;
    public static final int attrIdr2 = 0;
    public static final int attrIdr3 = 2;
    public static final int attrIdr4 = 11;
    public static final int attrIdr7 = 4;
    public static final int attrIdr8 = 40;
    public static final int attrIds = 7;
    public static final int attrIds0 = 19;
    public static final int attrIds2 = 1;
    public static final int attrIds3 = 3;
    public static final int attrIds4 = 12;
    public static final int attrIds5 = 0;
    public static final int attrIds6 = 0;
    public static final int attrIds7 = 5;
    public static final int attrIds8 = 41;
    public static final int attrIdt = 8;
    public static final int attrIdt0 = 20;
    public static final int attrIdt1 = 0;
    public static final int attrIdt2 = 2;
    public static final int attrIdt3 = 4;
    public static final int attrIdt5 = 1;
    public static final int attrIdt6 = 1;
    public static final int attrIdt7 = 6;
    public static final int attrIdt8 = 42;
    public static final int attrIdu0 = 21;
    public static final int attrIdu1 = 1;
    public static final int attrIdu2 = 3;
    public static final int attrIdu3 = 5;
    public static final int attrIdu4 = 0;
    public static final int attrIdu5 = 2;
    public static final int attrIdu6 = 2;
    public static final int attrIdu7 = 7;
    public static final int attrIdu8 = 43;
    public static final int attrIdv0 = 23;
    public static final int attrIdv2 = 4;
    public static final int attrIdv3 = 6;
    public static final int attrIdv4 = 1;
    public static final int attrIdv5 = 3;
    public static final int attrIdv6 = 3;
    public static final int attrIdv7 = 8;
    public static final int attrIdv8 = 44;
    public static final int attrIdw = 0;
    public static final int attrIdw1 = 0;
    public static final int attrIdw2 = 5;
    public static final int attrIdw3 = 7;
    public static final int attrIdw4 = 2;
    public static final int attrIdw5 = 4;
    public static final int attrIdw6 = 4;
    public static final int attrIdw7 = 9;
    public static final int attrIdw8 = 45;
    public static final int attrIdx = 1;
    public static final int attrIdx1 = 1;
    public static final int attrIdx2 = 6;
    public static final int attrIdx3 = 8;
    public static final int attrIdx4 = 3;
    public static final int attrIdx5 = 5;
    public static final int attrIdx6 = 5;
    public static final int attrIdx7 = 10;
    public static final int attrIdx8 = 46;
    public static final int attrIdy = 2;
    public static final int attrIdy1 = 2;
    public static final int attrIdy2 = 7;
    public static final int attrIdy3 = 9;
    public static final int attrIdy4 = 4;
    public static final int attrIdy5 = 6;
    public static final int attrIdy6 = 6;
    public static final int attrIdy7 = 12;
    public static final int attrIdy8 = 47;
    public static final int attrIdz0 = 3;
    public static final int attrIdz2 = 8;
    public static final int attrIdz3 = 10;
    public static final int attrIdz4 = 6;
    public static final int attrIdz5 = 7;
    public static final int attrIdz6 = 7;
    public static final int attrIdz7 = 14;
    public static final int attrIdz8 = 48;
    /**
     * Entries are kept in ascending numeric order, which attribute resolution expects of the array
     * it is given. Positions follow from that order: 2130969165 is at position 13 here because
     * thirteen smaller ids precede it, and the array's 29 entries allow positions 0 to 28. Adding
     * an id means inserting it at its sorted place and raising by one every position constant that
     * points at a later entry. Left unchanged, those constants would read the neighbouring
     * attribute.
     */
    public static final int[] styleableIdsA = new int[]{2130968661, 2130968668, 2130968669, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968970, 2130968998, 2130968999, 2130969033, 2130969165, 2130969173, 2130969183, 2130969184, 2130969188, 2130969208, 2130969230, 2130969357, 2130969491, 2130969557, 2130969566, 2130969567, 2130969735, 2130969739, 2130969874, 2130969888};
    /**
     * A single-entry array, so the TypedArray built from it has length 1 and 0 is its only valid
     * position. The same id 16842931 also opens styleableIdsC3, styleableIdsI2 and styleableIdsH5b
     * at position 0, where further entries follow it.
     */
    public static final int[] styleableIdsB = new int[]{16842931};
    /**
     * 16842931's neighbour here, 16843071, shows that an id's position depends on the array. It is
     * position 0 here and in styleableIdsY0, but position 11 in styleableIdsD2, because eleven
     * smaller ids precede it there. A constant counted for one array therefore reads a different
     * attribute when used with another.
     */
    public static final int[] styleableIdsC = new int[]{16843071};
    /**
     * An empty array resolves no attributes. The TypedArray built from it has length 0, so no
     * position constant, not even 0, is in range for it. styleableIdsZ is declared the same way.
     */
    public static final int[] styleableIdsD = new int[0];
    /**
     * Shares its first two ids with styleableIdsA at positions 0 and 1, but the third id differs,
     * so from there the positions drift apart. For example, 2130969165 is position 3 here and 13
     * in styleableIdsA.
     */
    public static final int[] styleableIdsE = new int[]{2130968661, 2130968668, 2130968854, 2130969165, 2130969739, 2130969888};
    /**
     * Two entries in ascending order. Inserting an id that falls numerically between them would
     * push 2130969214 from position 1 to position 2, and a constant left at 1 would then read the
     * new id instead.
     */
    public static final int[] styleableIdsF = new int[]{2130969068, 2130969214};
    /**
     * final fixes only the field's reference; the elements of this and every other array field can
     * still be assigned. Because each field names one array object, a write to an element is seen
     * by all code that reads the field.
     */
    public static final int[] styleableIdsG = new int[]{16842994, 2130968743, 2130968746, 2130969346, 2130969347, 2130969486, 2130969663, 2130969681};
    public static final int[] styleableIdsH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] styleableIdsI = new int[]{16842960, 16843161};
    /**
     * 16843161 is position 1 in styleableIdsI but position 0 here and in styleableIdsF6, where it
     * is the only entry. The same attribute therefore needs position 1 with one array and 0 with
     * the other two.
     */
    public static final int[] styleableIdsJ = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * 2130969033 appears in many arrays at different places: position 3 here, 12 in styleableIdsA,
     * 0 in styleableIdsL2 and 1 in styleableIdsM2. Reading that attribute through each array needs
     * its own position value.
     */
    public static final int[] styleableIdsK = new int[]{16842964, 16843919, 16844096, 2130969033, 2130969069, 2130969335, 2130969336, 2130969337, 2130969725};
    public static final int[] styleableIdsU = new int[]{2130969716, 2130969717, 2130969721, 2130969722};
    public static final int[] styleableIdsV = new int[]{2130969330, 2130969331, 2130969332};
    public static final int[] styleableIdsZ = new int[0];
    public static final int[] styleableIdsAA = new int[]{16843033, 2130969704, 2130969871, 2130969872};
    public static final int[] styleableIdsBB = new int[]{16843074, 2130969866, 2130969867, 2130969868};
    public static final int[] styleableIdsCC = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Within this array the one small id, 16842804, comes before all the large ones purely because
     * of numeric order. It holds position 0 and pushes the first large id, 2130968654, to position
     * 1.
     */
    public static final int[] styleableIdsDD = new int[]{16842804, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130969013, 2130969014, 2130969015, 2130969017, 2130969019, 2130969020, 2130969021, 2130969022, 2130969038, 2130969105, 2130969141, 2130969151, 2130969258, 2130969339, 2130969784, 2130969839};
    /**
     * Long arrays like this one are the only kind that positions in the forties or higher can
     * address. Its two leading small ids put the first large id, 2130968579, at position 2.
     */
    public static final int[] styleableIdsEE = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968621, 2130968622, 2130968623, 2130968624, 2130968652, 2130968710, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968748, 2130968749, 2130968796, 2130968807, 2130968867, 2130968868, 2130968869, 2130968871, 2130968872, 2130968873, 2130968874, 2130968897, 2130968899, 2130968911, 2130968940, 2130968991, 2130968992, 2130968993, 2130969001, 2130969006, 2130969026, 2130969027, 2130969030, 2130969031, 2130969032, 2130969183, 2130969201, 2130969342, 2130969343, 2130969344, 2130969345, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969525, 2130969526, 2130969527, 2130969556, 2130969558, 2130969591, 2130969593, 2130969594, 2130969595, 2130969633, 2130969636, 2130969637, 2130969638, 2130969691, 2130969692, 2130969748, 2130969807, 2130969809, 2130969810, 2130969811, 2130969813, 2130969814, 2130969815, 2130969816, 2130969827, 2130969828, 2130969891, 2130969892, 2130969894, 2130969895, 2130969952, 2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978};
    public static final int[] styleableIdsFF = new int[]{2130968662, 2130968672, 2130968673, 2130968675, 2130968676, 2130968677, 2130969185, 2130969186, 2130969415, 2130969498, 2130969950, 2130969951};
    public static final int[] styleableIdsSS = new int[]{16843065, 2130969170, 2130969209, 2130969430, 2130969655, 2130969658, 2130969904, 2130969907, 2130969912};
    public static final int[] styleableIdsTT = new int[]{2130968620, 2130968670, 2130969033, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969174, 2130969423, 2130969490, 2130969518, 2130969520, 2130969521, 2130969605};
    public static final int[] styleableIdsUU = new int[]{16843072, 2130968915, 2130969224};
    public static final int[] styleableIdsYY = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968702, 2130968703, 2130968704, 2130968705, 2130969158, 2130969364, 2130969365, 2130969366, 2130969518, 2130969520, 2130969521, 2130969524, 2130969642, 2130969650, 2130969654};
    public static final int[] styleableIdsW0 = new int[]{2130968625};
    public static final int[] styleableIdsX0 = new int[]{2130969590, 2130969653};
    /**
     * Begins with 16843071 and 16843072 at positions 0 and 1. styleableIdsC holds only the first
     * of them, and in styleableIdsD2 the pair sits at positions 11 and 12.
     */
    public static final int[] styleableIdsY0 = new int[]{16843071, 16843072, 2130968752, 2130968753, 2130968754, 2130968756, 2130968757, 2130968758, 2130968931, 2130968932, 2130968934, 2130968935, 2130968937};
    public static final int[] styleableIdsAA0 = new int[]{16843016, 2130968793, 2130968794, 2130968795};
    /**
     * 16843039 sits at position 4 here, after four smaller ids, but at position 0 in
     * styleableIdsJ6 and styleableIdsYY, which both start with it.
     */
    public static final int[] styleableIdsBB0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968799, 2130968800, 2130968804, 2130968805, 2130968808, 2130968809, 2130968810, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968823, 2130968824, 2130968825, 2130968827, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130969055, 2130969171, 2130969189, 2130969193, 2130969610, 2130969642, 2130969650, 2130969660, 2130969829, 2130969844};
    public static final int[] styleableIdsQ1 = new int[]{2130968798, 2130968819, 2130968820, 2130968821, 2130969639, 2130969682, 2130969683};
    public static final int[] styleableIdsR1 = new int[]{2130969210, 2130969212, 2130969213};
    public static final int[] styleableIdsS1 = new int[]{2130968843, 2130968846};
    public static final int[] styleableIdsV1 = new int[]{2130968844, 2130969395, 2130969640};
    /**
     * 2130969874 is position 18 here and position 27, the second last, in the 29-entry
     * styleableIdsA. It also appears in styleableIdsZ8, so its index has to be taken separately
     * for each array that lists it.
     */
    public static final int[] styleableIdsZ1 = new int[]{2130968858, 2130968859, 2130968860, 2130968938, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969086, 2130969153, 2130969418, 2130969622, 2130969624, 2130969726, 2130969874, 2130969876, 2130969877, 2130969884, 2130969887, 2130969890};
    public static final int[] styleableIdsYY1 = new int[]{2130969268, 2130969269};
    public static final int[] styleableIdsB2 = new int[]{16843173, 16843551, 16844359, 2130968626, 2130969254};
    public static final int[] styleableIdsC2 = new int[]{16843015, 2130968740, 2130968750, 2130968751};
    /**
     * 16842972 is position 2 here and in styleableIdsG2. It is position 6 in styleableIdsE2, which
     * inserts five extra small ids after 16842948, and position 0 in styleableIdsM5.
     */
    public static final int[] styleableIdsD2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968640, 2130968691, 2130968692, 2130968693, 2130968792, 2130968920, 2130968921, 2130969012, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969161, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969333, 2130969480, 2130969481, 2130969533, 2130969540, 2130969549, 2130969585, 2130969586, 2130969587, 2130969915, 2130969917, 2130969919, 2130969959};
    /**
     * Although this array shares long runs of ids with styleableIdsD2 and styleableIdsG2, its
     * different leading small ids shift the shared large ids. For example, 2130968691 is position
     * 25 here but 29 in styleableIdsD2, so positions computed for one of these arrays cannot be
     * reused for the others.
     */
    public static final int[] styleableIdsE2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968691, 2130968692, 2130968693, 2130968792, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968917, 2130968920, 2130968921, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969161, 2130969262, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969329, 2130969333};
    public static final int[] styleableIdsF2 = new int[]{2130968923, 2130969545};
    public static final int[] styleableIdsG2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968640, 2130968691, 2130968692, 2130968693, 2130968792, 2130968916, 2130968920, 2130968921, 2130968989, 2130969012, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969161, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969312, 2130969313, 2130969314, 2130969315, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969333, 2130969480, 2130969481, 2130969533, 2130969540, 2130969549, 2130969587, 2130969917, 2130969919};
    public static final int[] styleableIdsH2 = new int[]{2130969253, 2130969724};
    /**
     * Starts with the same id as styleableIdsB, so position 0 means the same attribute in both.
     * Positions 1 to 6 exist only here.
     */
    public static final int[] styleableIdsI2 = new int[]{16842931, 2130969265, 2130969266, 2130969267, 2130969316, 2130969326, 2130969327};
    public static final int[] styleableIdsJ2 = new int[]{2130968650, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968971, 2130968972, 2130968973, 2130969427};
    public static final int[] styleableIdsK2 = new int[]{2130968648, 2130968649, 2130968678, 2130968866, 2130969018, 2130969157, 2130969690, 2130969851};
    public static final int[] styleableIdsL2 = new int[]{2130969033};
    public static final int[] styleableIdsM2 = new int[]{2130968857, 2130969033, 2130969079, 2130969080, 2130969171, 2130969660, 2130969673};
    public static final int[] styleableIdsN2 = new int[]{2130968694, 2130968695};
    public static final int[] styleableIdsQ2 = new int[]{16842766, 2130968670, 2130968671, 2130968709, 2130969033, 2130969055, 2130969094, 2130969095, 2130969171, 2130969187, 2130969417, 2130969564, 2130969610, 2130969642, 2130969650, 2130969660, 2130969944};
    /**
     * Holds exactly the first entry of styleableIdsN2, so position 0 reads 2130968694 through
     * either array. Position 1 exists only in styleableIdsN2.
     */
    public static final int[] styleableIdsGG2 = new int[]{2130968694};
    public static final int[] styleableIdsI2b = new int[]{2130969241, 2130969340};
    public static final int[] styleableIdsJ2b = new int[]{2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149};
    public static final int[] styleableIdsK2b = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969140, 2130969150, 2130969151, 2130969152, 2130969924};
    public static final int[] styleableIdsL2b = new int[]{16843017, 16843264, 2130969155};
    public static final int[] styleableIdsP2 = new int[]{16842755, 16842960, 16842961};
    /**
     * Equals styleableIdsP2 without its middle id. 16842755 is position 0 in both, but 16842961 is
     * position 1 here and position 2 in styleableIdsP2.
     */
    public static final int[] styleableIdsQ2b = new int[]{16842755, 16842961};
    public static final int[] styleableIdsR2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] styleableIdsS2 = new int[]{16843173, 16844052};
    public static final int[] styleableIdsT2 = new int[]{2130968628, 2130968706, 2130968733, 2130968939, 2130968961, 2130969202, 2130969203, 2130969204, 2130969205, 2130969516, 2130969612, 2130969613, 2130969615, 2130969961};
    public static final int[] styleableIdsU2 = new int[]{2130969364, 2130969365, 2130969366, 2130969518, 2130969520, 2130969521, 2130969524};
    /**
     * Its first ten ids, 16843551 to 16843560, are consecutive, so positions 0 to 9 run in step
     * with the id values. That pattern stops at 16843770, which is position 10.
     */
    public static final int[] styleableIdsV2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968963, 2130969156, 2130969480, 2130969482, 2130969915, 2130969917, 2130969919};
    /**
     * Matches styleableIdsY2 for its first 16 entries, positions 0 to 15, and then diverges. Here
     * 2130969963 is position 16, while styleableIdsY2 inserts 2130969962 first and has 2130969963
     * at 17.
     */
    public static final int[] styleableIdsW2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968963, 2130969156, 2130969480, 2130969482, 2130969917, 2130969919, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967};
    public static final int[] styleableIdsX2 = new int[]{2130968963, 2130969012, 2130969156, 2130969250, 2130969482, 2130969533, 2130969535, 2130969536, 2130969537, 2130969538, 2130969684, 2130969917};
    public static final int[] styleableIdsY2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968963, 2130969156, 2130969480, 2130969482, 2130969917, 2130969919, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966};
    public static final int[] styleableIdsZ2 = new int[]{2130969156, 2130969482, 2130969483, 2130969484, 2130969500, 2130969502, 2130969503, 2130969921, 2130969922, 2130969923, 2130969956, 2130969957, 2130969958};
    /**
     * Shares its opening 16842948 with styleableIdsD2 but omits 16842960 and 16842972. As a
     * result, 16842996 is position 1 here and 3 in styleableIdsD2.
     */
    public static final int[] styleableIdsA3 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968691, 2130968692, 2130968693, 2130968792, 2130968920, 2130968921, 2130969161, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969333, 2130969416, 2130969420, 2130969429, 2130969433};
    public static final int[] styleableIdsB3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968999, 2130969004, 2130969421, 2130969659};
    public static final int[] styleableIdsC3 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] styleableIdsD3 = new int[]{2130969207, 2130969211};
    public static final int[] styleableIdsE3 = new int[]{16843436, 16843437};
    public static final int[] styleableIdsF3 = new int[]{2130968663, 2130968664, 2130968665, 2130968666};
    public static final int[] styleableIdsG3 = new int[]{2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372};
    public static final int[] styleableIdsH3 = new int[]{16843296, 16843916, 2130969677, 2130969678, 2130969679, 2130969680};
    public static final int[] styleableIdsO3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130968949, 2130969033, 2130969188, 2130969190, 2130969191, 2130969192, 2130969194, 2130969195, 2130969610, 2130969642, 2130969650, 2130969727, 2130969728, 2130969889};
    public static final int[] styleableIdsJ3 = new int[]{16842766, 2130968797, 2130969639, 2130969683};
    public static final int[] styleableIdsO3b = new int[]{16843277, 2130968976, 2130968977, 2130968978, 2130968979, 2130969496, 2130969592, 2130969983, 2130969984, 2130969985};
    /**
     * Its first four ids, 16843191 to 16843194, are positions 0 to 3 here. In styleableIdsO3,
     * where 16842964 comes first, the same ids are positions 1 to 4.
     */
    public static final int[] styleableIdsX3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969222, 2130969234, 2130969235, 2130969242, 2130969243, 2130969247};
    public static final int[] styleableIdsI4 = new int[]{16843237, 2130968755, 2130968799, 2130968801, 2130968802, 2130968803, 2130968804, 2130969610, 2130969642, 2130969650, 2130969718, 2130969727, 2130969728};
    public static final int[] styleableIdsT4 = new int[]{16843015, 2130968740, 2130968742, 2130968744, 2130968745, 2130968750, 2130968790, 2130968806, 2130969057, 2130969064, 2130969946};
    public static final int[] styleableIdsE4 = new int[]{2130969719, 2130969720};
    public static final int[] styleableIdsF4 = new int[]{2130969000, 2130969002, 2130969003, 2130969005, 2130969259};
    public static final int[] styleableIdsG4 = new int[]{2130968750, 2130969946};
    /**
     * This pair of ids appears inside many longer arrays at other positions. They are positions 0
     * and 1 here, 7 and 8 in styleableIdsI6, and 6 and 7 in styleableIdsJ6.
     */
    public static final int[] styleableIdsJ4 = new int[]{2130969642, 2130969650};
    public static final int[] styleableIdsM4 = new int[]{2130969854, 2130969855, 2130969856, 2130969908, 2130969909, 2130969910};
    public static final int[] styleableIdsN4 = new int[]{16843958, 16844159, 2130969339};
    /**
     * Same length as styleableIdsN4 and identical at positions 1 and 2. Only position 0 names a
     * different id: 16842804 here and 16843958 there.
     */
    public static final int[] styleableIdsR4 = new int[]{16842804, 16844159, 2130969339};
    public static final int[] styleableIdsV4 = new int[]{2130968845, 2130969252};
    public static final int[] styleableIdsW4 = new int[]{2130969358, 2130969360, 2130969490, 2130969736, 2130969875};
    public static final int[] styleableIdsC5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 16842766 is position 1 here but position 0 in styleableIdsC5, styleableIdsJ3 and
     * styleableIdsQ2. Of these four arrays, only this one begins with the smaller 16842754.
     */
    public static final int[] styleableIdsD5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968627, 2130968924, 2130969194, 2130969195, 2130969499, 2130969656, 2130969897};
    public static final int[] styleableIdsE5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969563, 2130969729};
    public static final int[] styleableIdsF5 = new int[]{2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439};
    public static final int[] styleableIdsG5 = new int[]{2130968637, 2130968640, 2130969012, 2130969479, 2130969481, 2130969533, 2130969585, 2130969586, 2130969587, 2130969917};
    public static final int[] styleableIdsH5 = new int[]{2130969501, 2130969504};
    public static final int[] styleableIdsI5 = new int[]{2130968645, 2130968962, 2130969262, 2130969440, 2130969480, 2130969661};
    public static final int[] styleableIdsJ5 = new int[]{2130968980, 2130969263};
    public static final int[] styleableIdsK5 = new int[]{2130969781, 2130969782, 2130969783};
    public static final int[] styleableIdsL5 = new int[]{16843093, 16843097, 16843173, 2130969363, 2130969642};
    public static final int[] styleableIdsR5 = new int[]{2130968670, 2130969033, 2130969220, 2130969221, 2130969226, 2130969227, 2130969231, 2130969232, 2130969233, 2130969245, 2130969246, 2130969247, 2130969257, 2130969422};
    public static final int[] styleableIdsG5b = new int[]{2130969164, 2130969229, 2130969424, 2130969518, 2130969524};
    /**
     * Opens with 16842931, like styleableIdsB. It then has 16842964, which is position 0 in
     * styleableIdsK and styleableIdsF9 but position 1 here.
     */
    public static final int[] styleableIdsH5b = new int[]{16842931, 16842964, 16842973, 16843039, 2130968712, 2130969002, 2130969003, 2130969024, 2130969033, 2130969164, 2130969221, 2130969223, 2130969225, 2130969226, 2130969227, 2130969228, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969244, 2130969247, 2130969248, 2130969422, 2130969642, 2130969650, 2130969730, 2130969731, 2130969732, 2130969733, 2130969898};
    public static final int[] styleableIdsI5b = new int[]{2130968842, 2130969779};
    public static final int[] styleableIdsJ5b = new int[]{2130968651, 2130969009, 2130969010, 2130969011, 2130969338, 2130969412, 2130969419, 2130969485, 2130969494, 2130969506, 2130969611, 2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969899, 2130969900, 2130969901};
    public static final int[] styleableIdsK5b = new int[]{16843126, 16843465, 2130969515};
    public static final int[] styleableIdsL5b = new int[]{2130969715};
    public static final int[] styleableIdsM5 = new int[] { 16842972, 16843551, 2130969304, 2130969480, 2130969959 };
    public static final int[] styleableIdsN5 = new int[]{2130969395};
    public static final int[] styleableIdsP5 = new int[]{2130969431, 2130969949};
    public static final int[] styleableIdsQ5 = new int[]{2130969517, 2130969523};
    public static final int[] styleableIdsR5b = new int[]{16842948, 16842987, 16842993, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969264, 2130969609, 2130969689, 2130969705};
    public static final int[] styleableIdsS5 = new int[]{2130969215};
    public static final int[] styleableIdsT5 = new int[]{2130968701};
    public static final int[] styleableIdsV5 = new int[]{16842804, 16843087, 16843088, 2130968981, 2130968984, 2130969033, 2130969154, 2130969172, 2130969490, 2130969727, 2130969728, 2130969873};
    public static final int[] styleableIdsW5 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968638, 2130968639, 2130968653, 2130968847, 2130968914, 2130968983, 2130969159, 2130969164, 2130969172, 2130969196, 2130969261, 2130969588, 2130969589, 2130969630, 2130969631, 2130969632, 2130969734, 2130969743, 2130969945, 2130969960};
    public static final int[] styleableIdsX5 = new int[]{2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954};
    public static final int[] styleableIdsI6 = new int[]{2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130969642, 2130969650, 2130969727, 2130969728};
    public static final int[] styleableIdsJ6 = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968696, 2130968943, 2130969642, 2130969650};
    public static final int[] styleableIdsP6 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969162, 2130969163, 2130969255, 2130969256, 2130969432, 2130969852, 2130969853, 2130969857, 2130969858, 2130969859, 2130969863, 2130969864, 2130969865, 2130969869, 2130969904, 2130969905, 2130969906, 2130969911};
    public static final int[] styleableIdsQ6 = new int[]{2130969686, 2130969687, 2130969688};
    public static final int[] styleableIdsR6 = new int[]{16843039, 2130968613, 2130968641, 2130968667, 2130968670, 2130968671, 2130969033, 2130969413, 2130969642, 2130969650};
    public static final int[] styleableIdsC6 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969557};
    public static final int[] styleableIdsD6 = new int[]{16842960, 2130968922};
    /**
     * Holds the same ids in the same order as styleableIdsH, so each position selects the same
     * attribute in both. They are still separate array objects, so that match lasts only while the
     * two literal lists are kept identical.
     */
    public static final int[] styleableIdsE6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] styleableIdsF6 = new int[]{16843161};
    public static final int[] styleableIdsG6 = new int[]{2130968985};
    public static final int[] styleableIdsH6 = new int[]{16843044, 16843045, 16843074, 2130969662, 2130969698, 2130969746, 2130969747, 2130969749, 2130969860, 2130969861, 2130969862, 2130969903, 2130969913, 2130969914};
    /**
     * Holds 2130969946 alone, so a read through this array uses position 0. The same id is
     * position 1 in styleableIdsG4 and position 10 in styleableIdsT4.
     */
    public static final int[] styleableIdsI6b = new int[]{2130969946};
    public static final int[] styleableIdsJ6b = new int[]{16842754, 16842994, 16843087};
    /**
     * All 27 ids are large and mostly consecutive, giving positions 0 to 26. The list skips
     * 2130969772 and 2130969775, so 2130969773 sits at position 22 rather than 23 and 2130969776
     * at 24. A position cannot be found by subtracting the first id.
     */
    public static final int[] styleableIdsK6 = new int[]{2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969773, 2130969774, 2130969776, 2130969777, 2130969778};
    public static final int[] styleableIdsM7 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969141, 2130969151, 2130969784, 2130969839};
    public static final int[] styleableIdsA7 = new int[]{2130969834};
    /**
     * The seven small ids occupy positions 0 to 6 and the large ids start at position 7. Adding
     * another small id would therefore raise the position of every large id by one.
     */
    public static final int[] styleableIdsC7 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969065, 2130969066, 2130969070, 2130969166, 2130969167, 2130969168, 2130969169, 2130969179, 2130969180, 2130969181, 2130969182, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969542, 2130969543, 2130969544, 2130969560, 2130969561, 2130969562, 2130969642, 2130969650, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969740, 2130969741, 2130969742};
    public static final int[] styleableIdsV8 = new int[]{16842804, 2130969053, 2130969054};
    public static final int[] styleableIdsZ8 = new int[]{16842927, 16843072, 2130968741, 2130968855, 2130968856, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130969357, 2130969359, 2130969414, 2130969422, 2130969488, 2130969489, 2130969557, 2130969735, 2130969737, 2130969738, 2130969874, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969885, 2130969886};
    /**
     * Seven small ids fill positions 0 to 6, leaving 2130968670 at position 7, the last of its
     * eight entries.
     */
    public static final int[] styleableIdsA9 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670};
    /**
     * Repeats positions 1 to 11 of styleableIdsV2, dropping its leading 16843551, and ends with
     * 2130969915. Each shared id is therefore one position lower here; 16843770, for example, is 9
     * here and 10 in styleableIdsV2.
     */
    public static final int[] styleableIdsB9 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969915};
    public static final int[] styleableIdsC9 = new int[]{16842960, 2130968659, 2130968918, 2130968919, 2130969028, 2130969263, 2130969477, 2130969533, 2130969706, 2130969916, 2130969918};
    public static final int[] styleableIdsD9 = new int[]{2130968922, 2130969601, 2130969602, 2130969603, 2130969604};
    public static final int[] styleableIdsE9 = new int[]{16842752, 16842970, 2130969519, 2130969522, 2130969850};
    public static final int[] styleableIdsF9 = new int[]{16842964, 2130968670, 2130968671};
    /**
     * Holds 16842948 alone. The same id is position 0 in styleableIdsD2, styleableIdsE2,
     * styleableIdsA3 and styleableIdsR5b, but position 1 in styleableIdsB3, where 16842927
     * precedes it.
     */
    public static final int[] styleableIdsG9 = new int[]{16842948};
    /**
     * Its three ids ascend, so positions 0, 1 and 2 select 16842960, 16842994 and 16842995 in that
     * order.
     */
    public static final int[] styleableIdsH9 = new int[]{16842960, 16842994, 16842995};
    /**
     * The material check box's styleable array and its positions of buttonTint and
     * useMaterialThemeColors, taken from the app's R so they match the merged resource table.
     */
    public static final int[] checkBoxAttrs = com.obvador.vaves.R.styleable.MaterialCheckBox;
    /**
     * Taken from R rather than written as a number, so after a rebuild it stays aligned with
     * buttonTint's slot in checkBoxAttrs even if that array gains or loses entries. It is
     * meaningful only against checkBoxAttrs, which names the same array object that R holds. Its
     * value is fixed when this class initializes.
     */
    public static final int checkBoxButtonTint = com.obvador.vaves.R.styleable.MaterialCheckBox_buttonTint;
    /**
     * Comes from the same source as checkBoxButtonTint and is a position in checkBoxAttrs, not in
     * any of the literal arrays above. Applied to a TypedArray built from another array, it would
     * select whatever attribute sits at that position there.
     */
    public static final int checkBoxUseMaterialThemeColors = com.obvador.vaves.R.styleable.MaterialCheckBox_useMaterialThemeColors;
}

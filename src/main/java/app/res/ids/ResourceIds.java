/*
 * Holds fixed integer tables: a set of int position fields and a set of int arrays, all public
 * static final and all filled in by the one static initializer at the end of the class. A position
 * field is used with the array whose name comes before "Index": styleableGroup26Index8 holds 8,
 * and styleableGroup26[8] reads 2130903212. Every value is a literal, so nothing is computed and
 * there are no methods. Java's class initialization sets the only order: the static block runs
 * once, on first use of the class, before any field can be read.
 */
package app.res.ids;

/**
 * Marked final, so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance carries nothing because every member is static. Code reads the
 * fields through the class name, and the first such read triggers the static initializer below.
 */
public final class ResourceIds {
  // Position of an attribute within the attribute array named before "Index".
  public static final int styleableGroup26Index8;
  /**
   * Each position field is a blank static final that gets its value only in the static block, not
   * in its declaration. So it is not a compile-time constant: other classes read it at run time
   * instead of copying the number in, the read makes this class initialize first, and it cannot be
   * a switch case label. To add one, declare it here and assign it exactly once in the static
   * block; skipping the assignment or assigning twice fails compilation.
   */
  public static final int styleableGroup31Index2;
  /**
   * Pairs with styleableGroup122, which has 26 entries, so valid positions run 0 through 25; at
   * position 9 that array holds 2130904014.
   */
  public static final int styleableGroup122Index9;
  /**
   * Pairs with the 65-entry styleableGroup125, whose valid positions are 0 to 64. Position 18
   * reads 2130903354, the third of six consecutive values that start at position 16.
   */
  public static final int styleableGroup125Index18;
  public static final int styleableGroup26Index9;
  public static final int styleableGroup31Index3;
  /**
   * styleableGroup74 has 10 entries. Positions 0 to 3 hold 16843191 through 16843194 and positions
   * 4 to 9 hold larger values, so this position reads 16843191. The same four leading values sit
   * at positions 1 to 4 of styleableGroup71, which shows that a position means something only next
   * to its own array.
   */
  public static final int styleableGroup74Index0;
  public static final int styleableGroup122Index10;
  public static final int styleableGroup125Index19;
  public static final int styleableGroup26Index10;
  public static final int styleableGroup31Index4;
  public static final int styleableGroup74Index1;
  public static final int styleableGroup122Index11;
  public static final int styleableGroup125Index20;
  public static final int styleableGroup26Index11;
  public static final int styleableGroup31Index5;
  public static final int styleableGroup74Index2;
  /**
   * styleableGroup102 has a single entry, 2130903752, so 0 is its only valid position. The same
   * value sits at position 1 of styleableGroup30, so a lookup written against the wrong array name
   * would return a different value or throw ArrayIndexOutOfBoundsException.
   */
  public static final int styleableGroup102Index0;
  public static final int styleableGroup122Index12;
  public static final int styleableGroup125Index21;
  /**
   * Belongs to styleableGroupDUpper, a twelve-entry array whose positions 0 to 11 each get a field
   * in this class; position 0 reads 2130903111. It is a different array from styleableGroupD,
   * which has length zero.
   */
  public static final int styleableGroupDUpperIndex0;
  public static final int styleableGroup26Index12;
  public static final int styleableGroup31Index6;
  public static final int styleableGroup74Index3;
  public static final int styleableGroup122Index13;
  public static final int styleableGroup125Index22;
  public static final int styleableGroupDUpperIndex1;
  public static final int styleableGroup26Index13;
  public static final int styleableGroup31Index7;
  public static final int styleableGroup74Index4;
  public static final int styleableGroup122Index14;
  public static final int styleableGroup125Index23;
  public static final int styleableGroupDUpperIndex2;
  public static final int styleableGroup26Index14;
  public static final int styleableGroup31Index8;
  public static final int styleableGroup74Index5;
  public static final int styleableGroup122Index15;
  public static final int styleableGroup125Index24;
  public static final int styleableGroupDUpperIndex3;
  public static final int styleableGroup26Index15;
  public static final int styleableGroup31Index9;
  public static final int styleableGroup74Index6;
  public static final int styleableGroup122Index16;
  public static final int styleableGroup125Index25;
  public static final int styleableGroupDUpperIndex4;
  public static final int styleableGroup26Index16;
  public static final int styleableGroup31Index10;
  public static final int styleableGroup74Index7;
  public static final int styleableGroup122Index17;
  public static final int styleableGroup125Index26;
  public static final int styleableGroupDUpperIndex5;
  public static final int styleableGroup26Index17;
  public static final int styleableGroup31Index11;
  public static final int styleableGroup74Index8;
  /**
   * styleableGroup107 holds only 2130903138, so position 0 is both its first and last entry, and
   * any other position throws ArrayIndexOutOfBoundsException.
   */
  public static final int styleableGroup107Index0;
  public static final int styleableGroup122Index18;
  public static final int styleableGroup125Index27;
  public static final int styleableGroupDUpperIndex6;
  public static final int styleableGroup26Index18;
  public static final int styleableGroup31Index12;
  public static final int styleableGroup74Index9;
  public static final int styleableGroup122Index19;
  public static final int styleableGroup125Index28;
  public static final int styleableGroupDUpperIndex7;
  public static final int styleableGroup26Index19;
  public static final int styleableGroup31Index13;
  public static final int styleableGroup122Index20;
  public static final int styleableGroup125Index29;
  public static final int styleableGroupDUpperIndex8;
  public static final int styleableGroup26Index20;
  public static final int styleableGroup31Index14;
  /**
   * styleableGroup109 has 10 entries running from 2130903341 to 2130903351 with 2130903346
   * skipped, so positions and values do not step together: position 4 reads 2130903345 and
   * position 5 reads 2130903347. Look a value up by its position; never derive one from another.
   */
  public static final int styleableGroup109Index0;
  public static final int styleableGroup122Index21;
  public static final int styleableGroup125Index30;
  public static final int styleableGroupDUpperIndex9;
  public static final int styleableGroup26Index21;
  public static final int styleableGroup31Index15;
  /**
   * styleableGroup76 is {2130903176, 2130903203, 2130904179} and styleableGroup78 is {2130903176,
   * 2130904179}. Position 0 reads 2130903176 in both, but 2130904179 sits at position 2 in the
   * first and position 1 in the second, so Index fields cannot be swapped between groups even
   * where the values overlap.
   */
  public static final int styleableGroup76Index0;
  public static final int styleableGroup109Index1;
  public static final int styleableGroup122Index22;
  public static final int styleableGroup125Index31;
  public static final int styleableGroupDUpperIndex10;
  public static final int styleableGroup26Index22;
  public static final int styleableGroup31Index16;
  public static final int styleableGroup76Index1;
  public static final int styleableGroup109Index2;
  public static final int styleableGroup122Index23;
  public static final int styleableGroup125Index32;
  public static final int styleableGroupDUpperIndex11;
  public static final int styleableGroup26Index23;
  public static final int styleableGroup31Index17;
  public static final int styleableGroup76Index2;
  public static final int styleableGroup109Index3;
  public static final int styleableGroup122Index24;
  /**
   * Position 33 of styleableGroup125 reads 2130903442; the consecutive run 2130903437 to
   * 2130903443 fills positions 28 to 34.
   */
  public static final int styleableGroup125Index33;
  public static final int styleableGroup26Index24;
  public static final int styleableGroup31Index18;
  public static final int styleableGroup109Index4;
  public static final int styleableGroup122Index25;
  public static final int styleableGroup125Index34;
  public static final int styleableGroup26Index25;
  public static final int styleableGroup31Index19;
  public static final int styleableGroup109Index5;
  public static final int styleableGroup125Index35;
  public static final int styleableGroup26Index26;
  public static final int styleableGroup31Index20;
  /**
   * styleableGroup70 has one entry, 16843296, which also appears at position 2 of
   * styleableGroup108; only position 0 is valid for this array.
   */
  public static final int styleableGroup70Index0;
  public static final int styleableGroup78Index0;
  public static final int styleableGroup109Index6;
  /**
   * styleableGroup123 has 16 entries, positions 0 to 15, and position 0 reads 16842901.
   */
  public static final int styleableGroup123Index0;
  public static final int styleableGroup125Index36;
  public static final int styleableGroup26Index27;
  public static final int styleableGroup31Index21;
  public static final int styleableGroup78Index1;
  public static final int styleableGroup109Index7;
  public static final int styleableGroup123Index1;
  public static final int styleableGroup125Index37;
  /**
   * styleableGroupTUpper has 22 entries, and the TUpper fields in this class run from 0 to 20.
   * Position 20 reads 2130903929 and position 21 reads 2130903932; those two values also make up
   * the whole of styleableGroup79.
   */
  public static final int styleableGroupTUpperIndex0;
  public static final int styleableGroup26Index28;
  public static final int styleableGroup31Index22;
  /**
   * styleableGroup71 has 21 entries, so position 20 is its last and holds 2130903985. Position 0
   * holds 16842964, which is also position 0 of styleableGroupK and of styleableGroup133.
   */
  public static final int styleableGroup71Index0;
  public static final int styleableGroup109Index8;
  public static final int styleableGroup123Index2;
  public static final int styleableGroup125Index38;
  public static final int styleableGroupTUpperIndex1;
  public static final int styleableGroup26Index29;
  public static final int styleableGroup71Index1;
  /**
   * styleableGroup79 is the two-entry array {2130903929, 2130903932}, so only 0 and 1 are valid
   * here.
   */
  public static final int styleableGroup79Index0;
  public static final int styleableGroup109Index9;
  public static final int styleableGroup123Index3;
  public static final int styleableGroup125Index39;
  public static final int styleableGroupTUpperIndex2;
  public static final int styleableGroup26Index30;
  /**
   * styleableGroup32 holds two consecutive values: 2130903628 at position 0 and 2130903629 at
   * position 1.
   */
  public static final int styleableGroup32Index0;
  public static final int styleableGroup71Index2;
  public static final int styleableGroup79Index1;
  public static final int styleableGroup123Index4;
  public static final int styleableGroup125Index40;
  public static final int styleableGroupTUpperIndex3;
  public static final int styleableGroup26Index31;
  public static final int styleableGroup32Index1;
  public static final int styleableGroup71Index3;
  public static final int styleableGroup123Index5;
  public static final int styleableGroup125Index41;
  public static final int styleableGroupTUpperIndex4;
  public static final int styleableGroup26Index32;
  public static final int styleableGroup71Index4;
  /**
   * styleableGroup80 and styleableGroup81 both have three entries and differ only at position 0
   * (16843958 against 16842804); positions 1 and 2 read 16844159 and 2130903697 in both.
   */
  public static final int styleableGroup80Index0;
  public static final int styleableGroup123Index6;
  public static final int styleableGroup125Index42;
  public static final int styleableGroupTUpperIndex5;
  public static final int styleableGroup26Index33;
  public static final int styleableGroup71Index5;
  public static final int styleableGroup80Index1;
  public static final int styleableGroup123Index7;
  public static final int styleableGroup125Index43;
  public static final int styleableGroupTUpperIndex6;
  public static final int styleableGroup26Index34;
  public static final int styleableGroup71Index6;
  public static final int styleableGroup80Index2;
  /**
   * styleableGroup113 has 8 entries, so its valid positions are 0 to 7. Position 0 reads 16843039
   * and position 7, the last, reads 2130903762.
   */
  public static final int styleableGroup113Index0;
  public static final int styleableGroup123Index8;
  public static final int styleableGroup125Index44;
  public static final int styleableGroupTUpperIndex7;
  public static final int styleableGroup26Index35;
  public static final int styleableGroup71Index7;
  public static final int styleableGroup113Index1;
  public static final int styleableGroup123Index9;
  public static final int styleableGroup125Index45;
  public static final int styleableGroupTUpperIndex8;
  public static final int styleableGroup26Index36;
  public static final int styleableGroup71Index8;
  public static final int styleableGroup81Index0;
  /**
   * Position 2 of styleableGroup113 reads 2130903094, between 2130903077 at position 1 and
   * 2130903116 at position 3.
   */
  public static final int styleableGroup113Index2;
  public static final int styleableGroup123Index10;
  public static final int styleableGroup125Index46;
  public static final int styleableGroupTUpperIndex9;
  public static final int styleableGroup26Index37;
  public static final int styleableGroup71Index9;
  public static final int styleableGroup81Index1;
  public static final int styleableGroup113Index3;
  public static final int styleableGroup123Index12;
  public static final int styleableGroup125Index47;
  public static final int styleableGroupTUpperIndex10;
  public static final int styleableGroup26Index39;
  public static final int styleableGroup71Index10;
  public static final int styleableGroup81Index2;
  public static final int styleableGroup113Index4;
  public static final int styleableGroup123Index14;
  public static final int styleableGroup125Index48;
  public static final int styleableGroupTUpperIndex11;
  public static final int styleableGroup26Index40;
  public static final int styleableGroup71Index11;
  public static final int styleableGroup113Index5;
  public static final int styleableGroup125Index49;
  public static final int styleableGroupTUpperIndex12;
  public static final int styleableGroup26Index41;
  public static final int styleableGroup71Index12;
  public static final int styleableGroup113Index6;
  /**
   * styleableGroup124 holds the single value 2130904088, and 0 is the only position that does not
   * throw.
   */
  public static final int styleableGroup124Index0;
  public static final int styleableGroup125Index50;
  public static final int styleableGroupTUpperIndex13;
  public static final int styleableGroup71Index13;
  /**
   * styleableGroup83 has three entries, {2130903819, 2130903993, 2130904124}, one for each
   * position field from 0 to 2.
   */
  public static final int styleableGroup83Index0;
  public static final int styleableGroup113Index7;
  public static final int styleableGroup125Index51;
  public static final int styleableGroupTUpperIndex14;
  /**
   * styleableGroup27 has 7 entries, positions 0 to 6. Its values at positions 4 and 6, 2130903926
   * and 2130903946, are also the entries at positions 1 and 2 of styleableGroup72, so one value
   * can live at different positions in different arrays.
   */
  public static final int styleableGroup27Index0;
  public static final int styleableGroup71Index14;
  public static final int styleableGroup83Index1;
  /**
   * Position 0 of styleableGroup125 reads 16842766, which is also the first value of
   * styleableGroup46, styleableGroup84 and styleableGroup111.
   */
  public static final int styleableGroup125Index0;
  public static final int styleableGroup125Index52;
  public static final int styleableGroupTUpperIndex15;
  public static final int styleableGroup27Index1;
  public static final int styleableGroup71Index15;
  public static final int styleableGroup83Index2;
  public static final int styleableGroup125Index1;
  public static final int styleableGroup125Index53;
  public static final int styleableGroupTUpperIndex16;
  public static final int styleableGroup27Index2;
  public static final int styleableGroup71Index16;
  public static final int styleableGroup125Index2;
  public static final int styleableGroup125Index54;
  /**
   * styleableGroupK has 8 entries, matching its fields 0 to 7. Position 3 reads 2130903421, a
   * value shared by many arrays here, such as position 1 of styleableGroupR and the sole entry of
   * styleableGroup43.
   */
  public static final int styleableGroupKIndex0;
  public static final int styleableGroupTUpperIndex17;
  public static final int styleableGroup27Index3;
  /**
   * styleableGroup45 is {2130903131, 2130903132}, while styleableGroup47 holds only 2130903131.
   * Position 0 reads the same value in both, but position 1 exists only in the first.
   */
  public static final int styleableGroup45Index0;
  public static final int styleableGroup71Index19;
  public static final int styleableGroup125Index3;
  public static final int styleableGroup125Index57;
  public static final int styleableGroupKIndex1;
  public static final int styleableGroupTUpperIndex18;
  public static final int styleableGroup27Index4;
  public static final int styleableGroup45Index1;
  public static final int styleableGroup71Index20;
  public static final int styleableGroup125Index4;
  public static final int styleableGroup125Index58;
  public static final int styleableGroupKIndex2;
  public static final int styleableGroupTUpperIndex19;
  public static final int styleableGroup27Index5;
  public static final int styleableGroup125Index5;
  public static final int styleableGroup125Index59;
  public static final int styleableGroupKIndex3;
  public static final int styleableGroupTUpperIndex20;
  public static final int styleableGroup27Index6;
  /**
   * styleableGroup72 has three entries; position 0 reads 2130903209 and the two after it are
   * shared with styleableGroup27.
   */
  public static final int styleableGroup72Index0;
  public static final int styleableGroup125Index6;
  public static final int styleableGroup125Index60;
  public static final int styleableGroupKIndex4;
  public static final int styleableGroup47Index0;
  public static final int styleableGroup72Index1;
  public static final int styleableGroup125Index7;
  public static final int styleableGroup125Index61;
  public static final int styleableGroupKIndex5;
  public static final int styleableGroup72Index2;
  public static final int styleableGroup125Index8;
  public static final int styleableGroup125Index62;
  public static final int styleableGroupKIndex6;
  /**
   * styleableGroup29 has two entries, 2130903250 and 2130903253, for positions 0 and 1.
   */
  public static final int styleableGroup29Index0;
  /**
   * styleableGroup48 has two entries: 2130903599 at position 0 and 2130903698 at position 1.
   */
  public static final int styleableGroup48Index0;
  public static final int styleableGroup122Index0;
  public static final int styleableGroup125Index9;
  public static final int styleableGroup125Index63;
  public static final int styleableGroupKIndex7;
  public static final int styleableGroup26Index0;
  public static final int styleableGroup29Index1;
  public static final int styleableGroup48Index1;
  /**
   * styleableGroup73 has 10 entries. Position 1 reads 2130903373, the first of four consecutive
   * values that end at position 4 with 2130903376.
   */
  public static final int styleableGroup73Index1;
  public static final int styleableGroup122Index1;
  public static final int styleableGroup125Index10;
  public static final int styleableGroup125Index64;
  public static final int styleableGroup26Index1;
  public static final int styleableGroup73Index2;
  public static final int styleableGroup122Index2;
  public static final int styleableGroup125Index11;
  public static final int styleableGroup26Index2;
  /**
   * styleableGroup30 has three entries, positions 0 to 2, reading 2130903251, 2130903752 and
   * 2130903927.
   */
  public static final int styleableGroup30Index0;
  public static final int styleableGroup73Index3;
  public static final int styleableGroup122Index3;
  public static final int styleableGroup125Index12;
  /**
   * styleableGroup126 has three entries: 16842804 at position 0, then 2130903433 and 2130903434.
   * The value 16842804 also opens styleableGroupAUpper, styleableGroupBUpper and
   * styleableGroup128.
   */
  public static final int styleableGroup126Index0;
  /**
   * styleableGroupU holds exactly three consecutive values, 2130903690 to 2130903692, one for each
   * U position from 0 to 2.
   */
  public static final int styleableGroupUIndex0;
  public static final int styleableGroup26Index3;
  public static final int styleableGroup30Index1;
  public static final int styleableGroup73Index4;
  public static final int styleableGroup122Index4;
  public static final int styleableGroup125Index13;
  public static final int styleableGroup126Index1;
  public static final int styleableGroupUIndex1;
  public static final int styleableGroup26Index4;
  public static final int styleableGroup30Index2;
  /**
   * styleableGroup51 has three entries, so positions 0 to 2 are valid; position 2 reads
   * 2130903520.
   */
  public static final int styleableGroup51Index0;
  /**
   * Position 6 of styleableGroup73 reads 2130903892, and position 7, the next field, reads
   * 2130904208.
   */
  public static final int styleableGroup73Index6;
  public static final int styleableGroup122Index5;
  public static final int styleableGroup125Index14;
  public static final int styleableGroup126Index2;
  public static final int styleableGroupUIndex2;
  public static final int styleableGroup26Index5;
  public static final int styleableGroup51Index1;
  public static final int styleableGroup73Index7;
  public static final int styleableGroup122Index6;
  public static final int styleableGroup125Index15;
  public static final int styleableGroup26Index6;
  /**
   * styleableGroup31 has 23 entries, positions 0 to 22. Position 0 reads 2130903265 and position
   * 22 reads 2130904137.
   */
  public static final int styleableGroup31Index0;
  public static final int styleableGroup51Index2;
  public static final int styleableGroup73Index8;
  public static final int styleableGroup122Index7;
  public static final int styleableGroup125Index16;
  public static final int styleableGroup26Index7;
  public static final int styleableGroup31Index1;
  public static final int styleableGroup73Index9;
  public static final int styleableGroup122Index8;
  /**
   * Position 17 of styleableGroup125 reads 2130903353, the second value of the run that starts at
   * position 16.
   */
  public static final int styleableGroup125Index17;

  // Attribute resource id arrays.
  public static final int[] styleableGroupA;
  /**
   * Each array field is final only as a reference. The array it points to is built once in the
   * static block and shared by every reader, so writing an element through any reference changes
   * what all code reads from it afterwards.
   */
  public static final int[] styleableGroupB;
  public static final int[] styleableGroupC;
  /**
   * Assigned an array of length zero, so reading any position of styleableGroupD throws
   * ArrayIndexOutOfBoundsException, and a loop over it runs no times.
   */
  public static final int[] styleableGroupD;
  public static final int[] styleableGroupE;
  public static final int[] styleableGroupF;
  public static final int[] styleableGroupG;
  public static final int[] styleableGroupH;
  public static final int[] styleableGroupI;
  public static final int[] styleableGroupJ;
  public static final int[] styleableGroupK;
  public static final int[] styleableGroupT;
  public static final int[] styleableGroupU;
  public static final int[] styleableGroupY;
  public static final int[] styleableGroupZ;
  public static final int[] styleableGroupAUpper;
  public static final int[] styleableGroupBUpper;
  public static final int[] styleableGroupCUpper;
  /**
   * A separate field from styleableGroupD; this one is assigned twelve entries.
   */
  public static final int[] styleableGroupDUpper;
  public static final int[] styleableGroupQ;
  public static final int[] styleableGroupR;
  public static final int[] styleableGroupSUpper;
  public static final int[] styleableGroupTUpper;

  /**
   * The numbered arrays run from styleableGroup24 to styleableGroup135, one field per number, and
   * each is given a new array in the static block.
   */
  public static final int[] styleableGroup24;
  public static final int[] styleableGroup25;
  public static final int[] styleableGroup26;
  public static final int[] styleableGroup27;
  public static final int[] styleableGroup28;
  public static final int[] styleableGroup29;
  public static final int[] styleableGroup30;
  public static final int[] styleableGroup31;
  public static final int[] styleableGroup32;
  public static final int[] styleableGroup33;
  public static final int[] styleableGroup34;
  public static final int[] styleableGroup35;
  public static final int[] styleableGroup36;
  public static final int[] styleableGroup37;
  public static final int[] styleableGroup38;
  public static final int[] styleableGroup39;
  public static final int[] styleableGroup40;
  public static final int[] styleableGroup41;
  public static final int[] styleableGroup42;
  public static final int[] styleableGroup43;
  public static final int[] styleableGroup44;
  public static final int[] styleableGroup45;
  public static final int[] styleableGroup46;
  public static final int[] styleableGroup47;
  public static final int[] styleableGroup48;
  public static final int[] styleableGroup49;
  public static final int[] styleableGroup50;
  public static final int[] styleableGroup51;
  public static final int[] styleableGroup52;
  public static final int[] styleableGroup53;
  public static final int[] styleableGroup54;
  public static final int[] styleableGroup55;
  public static final int[] styleableGroup56;
  public static final int[] styleableGroup57;
  public static final int[] styleableGroup58;
  public static final int[] styleableGroup59;
  public static final int[] styleableGroup60;
  public static final int[] styleableGroup61;
  public static final int[] styleableGroup62;
  public static final int[] styleableGroup63;
  public static final int[] styleableGroup64;
  public static final int[] styleableGroup65;
  public static final int[] styleableGroup66;
  public static final int[] styleableGroup67;
  public static final int[] styleableGroup68;
  public static final int[] styleableGroup69;
  public static final int[] styleableGroup70;
  public static final int[] styleableGroup71;
  public static final int[] styleableGroup72;
  public static final int[] styleableGroup73;
  public static final int[] styleableGroup74;
  public static final int[] styleableGroup75;
  public static final int[] styleableGroup76;
  public static final int[] styleableGroup77;
  public static final int[] styleableGroup78;
  public static final int[] styleableGroup79;
  public static final int[] styleableGroup80;
  public static final int[] styleableGroup81;
  public static final int[] styleableGroup82;
  public static final int[] styleableGroup83;
  public static final int[] styleableGroup84;
  public static final int[] styleableGroup85;
  public static final int[] styleableGroup86;
  public static final int[] styleableGroup87;
  public static final int[] styleableGroup88;
  public static final int[] styleableGroup89;
  public static final int[] styleableGroup90;
  public static final int[] styleableGroup91;
  public static final int[] styleableGroup92;
  public static final int[] styleableGroup93;
  public static final int[] styleableGroup94;
  public static final int[] styleableGroup95;
  public static final int[] styleableGroup96;
  public static final int[] styleableGroup97;
  public static final int[] styleableGroup98;
  public static final int[] styleableGroup99;
  public static final int[] styleableGroup100;
  public static final int[] styleableGroup101;
  public static final int[] styleableGroup102;
  public static final int[] styleableGroup103;
  public static final int[] styleableGroup104;
  public static final int[] styleableGroup105;
  public static final int[] styleableGroup106;
  public static final int[] styleableGroup107;
  public static final int[] styleableGroup108;
  public static final int[] styleableGroup109;
  public static final int[] styleableGroup110;
  public static final int[] styleableGroup111;
  public static final int[] styleableGroup112;
  public static final int[] styleableGroup113;
  public static final int[] styleableGroup114;
  public static final int[] styleableGroup115;
  public static final int[] styleableGroup116;
  public static final int[] styleableGroup117;
  public static final int[] styleableGroup118;
  public static final int[] styleableGroup119;
  public static final int[] styleableGroup120;
  public static final int[] styleableGroup121;
  public static final int[] styleableGroup122;
  public static final int[] styleableGroup123;
  public static final int[] styleableGroup124;
  public static final int[] styleableGroup125;
  public static final int[] styleableGroup126;
  public static final int[] styleableGroup127;
  public static final int[] styleableGroup128;
  public static final int[] styleableGroup129;
  public static final int[] styleableGroup130;
  public static final int[] styleableGroup131;
  public static final int[] styleableGroup132;
  public static final int[] styleableGroup133;
  public static final int[] styleableGroup134;
  public static final int[] styleableGroup135;
  static {
    // The assignments run top to bottom once, when the class is first initialized. None of them
    // reads another field, so their order changes no value. The position assignments follow the
    // declaration order above, and each literal equals the number that ends its field's name, as
    // here, where Index8 gets 8.
    styleableGroup26Index8 = 8;
    styleableGroup31Index2 = 2;
    styleableGroup122Index9 = 9;
    styleableGroup125Index18 = 18;
    styleableGroup26Index9 = 9;
    styleableGroup31Index3 = 3;
    styleableGroup74Index0 = 0;
    styleableGroup122Index10 = 10;
    styleableGroup125Index19 = 19;
    styleableGroup26Index10 = 10;
    styleableGroup31Index4 = 4;
    styleableGroup74Index1 = 1;
    styleableGroup122Index11 = 11;
    styleableGroup125Index20 = 20;
    styleableGroup26Index11 = 11;
    styleableGroup31Index5 = 5;
    styleableGroup74Index2 = 2;
    styleableGroup102Index0 = 0;
    styleableGroup122Index12 = 12;
    styleableGroup125Index21 = 21;
    styleableGroupDUpperIndex0 = 0;
    styleableGroup26Index12 = 12;
    styleableGroup31Index6 = 6;
    styleableGroup74Index3 = 3;
    styleableGroup122Index13 = 13;
    styleableGroup125Index22 = 22;
    styleableGroupDUpperIndex1 = 1;
    styleableGroup26Index13 = 13;
    styleableGroup31Index7 = 7;
    styleableGroup74Index4 = 4;
    styleableGroup122Index14 = 14;
    styleableGroup125Index23 = 23;
    styleableGroupDUpperIndex2 = 2;
    styleableGroup26Index14 = 14;
    styleableGroup31Index8 = 8;
    styleableGroup74Index5 = 5;
    styleableGroup122Index15 = 15;
    styleableGroup125Index24 = 24;
    styleableGroupDUpperIndex3 = 3;
    styleableGroup26Index15 = 15;
    styleableGroup31Index9 = 9;
    styleableGroup74Index6 = 6;
    styleableGroup122Index16 = 16;
    styleableGroup125Index25 = 25;
    styleableGroupDUpperIndex4 = 4;
    styleableGroup26Index16 = 16;
    styleableGroup31Index10 = 10;
    styleableGroup74Index7 = 7;
    styleableGroup122Index17 = 17;
    styleableGroup125Index26 = 26;
    // styleableGroupDUpper position 5 reads 2130903126, the last of the values 2130903121 to
    // 2130903126, a run in which 2130903123 does not occur.
    styleableGroupDUpperIndex5 = 5;
    styleableGroup26Index17 = 17;
    styleableGroup31Index11 = 11;
    styleableGroup74Index8 = 8;
    styleableGroup107Index0 = 0;
    styleableGroup122Index18 = 18;
    styleableGroup125Index27 = 27;
    styleableGroupDUpperIndex6 = 6;
    styleableGroup26Index18 = 18;
    styleableGroup31Index12 = 12;
    styleableGroup74Index9 = 9;
    styleableGroup122Index19 = 19;
    styleableGroup125Index28 = 28;
    styleableGroupDUpperIndex7 = 7;
    styleableGroup26Index19 = 19;
    styleableGroup31Index13 = 13;
    styleableGroup122Index20 = 20;
    styleableGroup125Index29 = 29;
    styleableGroupDUpperIndex8 = 8;
    styleableGroup26Index20 = 20;
    styleableGroup31Index14 = 14;
    styleableGroup109Index0 = 0;
    styleableGroup122Index21 = 21;
    styleableGroup125Index30 = 30;
    styleableGroupDUpperIndex9 = 9;
    styleableGroup26Index21 = 21;
    styleableGroup31Index15 = 15;
    styleableGroup76Index0 = 0;
    styleableGroup109Index1 = 1;
    styleableGroup122Index22 = 22;
    styleableGroup125Index31 = 31;
    styleableGroupDUpperIndex10 = 10;
    styleableGroup26Index22 = 22;
    styleableGroup31Index16 = 16;
    styleableGroup76Index1 = 1;
    styleableGroup109Index2 = 2;
    styleableGroup122Index23 = 23;
    styleableGroup125Index32 = 32;
    // Highest DUpper position: styleableGroupDUpper[11] reads 2130904183, the last entry of that
    // twelve-entry array.
    styleableGroupDUpperIndex11 = 11;
    styleableGroup26Index23 = 23;
    styleableGroup31Index17 = 17;
    styleableGroup76Index2 = 2;
    styleableGroup109Index3 = 3;
    styleableGroup122Index24 = 24;
    styleableGroup125Index33 = 33;
    styleableGroup26Index24 = 24;
    styleableGroup31Index18 = 18;
    styleableGroup109Index4 = 4;
    styleableGroup122Index25 = 25;
    styleableGroup125Index34 = 34;
    styleableGroup26Index25 = 25;
    styleableGroup31Index19 = 19;
    styleableGroup109Index5 = 5;
    styleableGroup125Index35 = 35;
    styleableGroup26Index26 = 26;
    styleableGroup31Index20 = 20;
    styleableGroup70Index0 = 0;
    styleableGroup78Index0 = 0;
    styleableGroup109Index6 = 6;
    styleableGroup123Index0 = 0;
    styleableGroup125Index36 = 36;
    styleableGroup26Index27 = 27;
    styleableGroup31Index21 = 21;
    styleableGroup78Index1 = 1;
    styleableGroup109Index7 = 7;
    styleableGroup123Index1 = 1;
    styleableGroup125Index37 = 37;
    styleableGroupTUpperIndex0 = 0;
    styleableGroup26Index28 = 28;
    styleableGroup31Index22 = 22;
    styleableGroup71Index0 = 0;
    styleableGroup109Index8 = 8;
    styleableGroup123Index2 = 2;
    styleableGroup125Index38 = 38;
    styleableGroupTUpperIndex1 = 1;
    styleableGroup26Index29 = 29;
    styleableGroup71Index1 = 1;
    styleableGroup79Index0 = 0;
    styleableGroup109Index9 = 9;
    styleableGroup123Index3 = 3;
    styleableGroup125Index39 = 39;
    styleableGroupTUpperIndex2 = 2;
    styleableGroup26Index30 = 30;
    styleableGroup32Index0 = 0;
    styleableGroup71Index2 = 2;
    styleableGroup79Index1 = 1;
    styleableGroup123Index4 = 4;
    styleableGroup125Index40 = 40;
    styleableGroupTUpperIndex3 = 3;
    styleableGroup26Index31 = 31;
    styleableGroup32Index1 = 1;
    styleableGroup71Index3 = 3;
    styleableGroup123Index5 = 5;
    styleableGroup125Index41 = 41;
    styleableGroupTUpperIndex4 = 4;
    styleableGroup26Index32 = 32;
    styleableGroup71Index4 = 4;
    styleableGroup80Index0 = 0;
    styleableGroup123Index6 = 6;
    styleableGroup125Index42 = 42;
    styleableGroupTUpperIndex5 = 5;
    styleableGroup26Index33 = 33;
    styleableGroup71Index5 = 5;
    styleableGroup80Index1 = 1;
    styleableGroup123Index7 = 7;
    styleableGroup125Index43 = 43;
    styleableGroupTUpperIndex6 = 6;
    styleableGroup26Index34 = 34;
    styleableGroup71Index6 = 6;
    styleableGroup80Index2 = 2;
    styleableGroup113Index0 = 0;
    styleableGroup123Index8 = 8;
    styleableGroup125Index44 = 44;
    styleableGroupTUpperIndex7 = 7;
    styleableGroup26Index35 = 35;
    styleableGroup71Index7 = 7;
    styleableGroup113Index1 = 1;
    styleableGroup123Index9 = 9;
    styleableGroup125Index45 = 45;
    styleableGroupTUpperIndex8 = 8;
    styleableGroup26Index36 = 36;
    styleableGroup71Index8 = 8;
    styleableGroup81Index0 = 0;
    styleableGroup113Index2 = 2;
    styleableGroup123Index10 = 10;
    styleableGroup125Index46 = 46;
    styleableGroupTUpperIndex9 = 9;
    styleableGroup26Index37 = 37;
    styleableGroup71Index9 = 9;
    styleableGroup81Index1 = 1;
    styleableGroup113Index3 = 3;
    // Position 12 of styleableGroup123 reads 2130903508, the value at position 16 of
    // styleableGroupBUpper. Positions 13 to 15 of styleableGroup123 hold the values at positions
    // 17, 20 and 21 of styleableGroupBUpper.
    styleableGroup123Index12 = 12;
    styleableGroup125Index47 = 47;
    styleableGroupTUpperIndex10 = 10;
    // styleableGroup26[39] reads 2130903939, with 2130903929 and 2130903932 just before it at
    // positions 37 and 38.
    styleableGroup26Index39 = 39;
    styleableGroup71Index10 = 10;
    styleableGroup81Index2 = 2;
    styleableGroup113Index4 = 4;
    styleableGroup123Index14 = 14;
    styleableGroup125Index48 = 48;
    styleableGroupTUpperIndex11 = 11;
    styleableGroup26Index40 = 40;
    styleableGroup71Index11 = 11;
    styleableGroup113Index5 = 5;
    styleableGroup125Index49 = 49;
    styleableGroupTUpperIndex12 = 12;
    // Position 41 is the last entry of the 42-entry styleableGroup26 and reads 2130904098.
    styleableGroup26Index41 = 41;
    styleableGroup71Index12 = 12;
    styleableGroup113Index6 = 6;
    styleableGroup124Index0 = 0;
    styleableGroup125Index50 = 50;
    styleableGroupTUpperIndex13 = 13;
    styleableGroup71Index13 = 13;
    styleableGroup83Index0 = 0;
    styleableGroup113Index7 = 7;
    styleableGroup125Index51 = 51;
    styleableGroupTUpperIndex14 = 14;
    styleableGroup27Index0 = 0;
    styleableGroup71Index14 = 14;
    styleableGroup83Index1 = 1;
    styleableGroup125Index0 = 0;
    styleableGroup125Index52 = 52;
    styleableGroupTUpperIndex15 = 15;
    styleableGroup27Index1 = 1;
    styleableGroup71Index15 = 15;
    styleableGroup83Index2 = 2;
    styleableGroup125Index1 = 1;
    styleableGroup125Index53 = 53;
    styleableGroupTUpperIndex16 = 16;
    styleableGroup27Index2 = 2;
    styleableGroup71Index16 = 16;
    styleableGroup125Index2 = 2;
    styleableGroup125Index54 = 54;
    styleableGroupKIndex0 = 0;
    styleableGroupTUpperIndex17 = 17;
    styleableGroup27Index3 = 3;
    styleableGroup45Index0 = 0;
    styleableGroup71Index19 = 19;
    styleableGroup125Index3 = 3;
    // Position 57 of styleableGroup125 reads 2130903970, the first of five consecutive values that
    // fill positions 57 to 61.
    styleableGroup125Index57 = 57;
    styleableGroupKIndex1 = 1;
    styleableGroupTUpperIndex18 = 18;
    styleableGroup27Index4 = 4;
    styleableGroup45Index1 = 1;
    styleableGroup71Index20 = 20;
    styleableGroup125Index4 = 4;
    styleableGroup125Index58 = 58;
    styleableGroupKIndex2 = 2;
    styleableGroupTUpperIndex19 = 19;
    styleableGroup27Index5 = 5;
    styleableGroup125Index5 = 5;
    styleableGroup125Index59 = 59;
    styleableGroupKIndex3 = 3;
    styleableGroupTUpperIndex20 = 20;
    styleableGroup27Index6 = 6;
    styleableGroup72Index0 = 0;
    styleableGroup125Index6 = 6;
    styleableGroup125Index60 = 60;
    styleableGroupKIndex4 = 4;
    styleableGroup47Index0 = 0;
    styleableGroup72Index1 = 1;
    styleableGroup125Index7 = 7;
    styleableGroup125Index61 = 61;
    styleableGroupKIndex5 = 5;
    styleableGroup72Index2 = 2;
    styleableGroup125Index8 = 8;
    styleableGroup125Index62 = 62;
    styleableGroupKIndex6 = 6;
    styleableGroup29Index0 = 0;
    styleableGroup48Index0 = 0;
    styleableGroup122Index0 = 0;
    styleableGroup125Index9 = 9;
    styleableGroup125Index63 = 63;
    styleableGroupKIndex7 = 7;
    styleableGroup26Index0 = 0;
    styleableGroup29Index1 = 1;
    styleableGroup48Index1 = 1;
    styleableGroup73Index1 = 1;
    styleableGroup122Index1 = 1;
    styleableGroup125Index10 = 10;
    // The highest position assigned in this class; it is the final entry of styleableGroup125 and
    // reads 2130903999.
    styleableGroup125Index64 = 64;
    styleableGroup26Index1 = 1;
    styleableGroup73Index2 = 2;
    styleableGroup122Index2 = 2;
    styleableGroup125Index11 = 11;
    styleableGroup26Index2 = 2;
    styleableGroup30Index0 = 0;
    styleableGroup73Index3 = 3;
    styleableGroup122Index3 = 3;
    styleableGroup125Index12 = 12;
    styleableGroup126Index0 = 0;
    styleableGroupUIndex0 = 0;
    styleableGroup26Index3 = 3;
    styleableGroup30Index1 = 1;
    styleableGroup73Index4 = 4;
    styleableGroup122Index4 = 4;
    styleableGroup125Index13 = 13;
    styleableGroup126Index1 = 1;
    styleableGroupUIndex1 = 1;
    styleableGroup26Index4 = 4;
    styleableGroup30Index2 = 2;
    styleableGroup51Index0 = 0;
    styleableGroup73Index6 = 6;
    styleableGroup122Index5 = 5;
    styleableGroup125Index14 = 14;
    styleableGroup126Index2 = 2;
    styleableGroupUIndex2 = 2;
    styleableGroup26Index5 = 5;
    styleableGroup51Index1 = 1;
    styleableGroup73Index7 = 7;
    styleableGroup122Index6 = 6;
    styleableGroup125Index15 = 15;
    styleableGroup26Index6 = 6;
    styleableGroup31Index0 = 0;
    styleableGroup51Index2 = 2;
    styleableGroup73Index8 = 8;
    styleableGroup122Index7 = 7;
    styleableGroup125Index16 = 16;
    styleableGroup26Index7 = 7;
    styleableGroup31Index1 = 1;
    styleableGroup73Index9 = 9;
    styleableGroup122Index8 = 8;
    styleableGroup125Index17 = 17;

    // styleableGroupA has 29 entries in rising order, from 2130903110 to 2130904136. Its first two
    // values are also the first two of styleableGroupE, and its run 2130903324 to 2130903329 sits
    // at positions 3 to 8, while styleableGroup127 holds the same run at positions 5 to 10.
    styleableGroupA = new int[]{2130903110, 2130903117, 2130903118, 2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903367, 2130903389, 2130903390, 2130903421, 2130903530, 2130903537, 2130903543, 2130903544, 2130903548, 2130903567, 2130903588 , 2130903716, 2130903820, 2130903875, 2130903883, 2130903884, 2130903992, 2130903996, 2130904123, 2130904136};
    // styleableGroupB and styleableGroupC each hold one value. B's 16842931 also opens
    // styleableGroup40, styleableGroup65 and styleableGroup96.
    styleableGroupB = new int[]{16842931};
    styleableGroupC = new int[]{16843071};
    // An array literal with no elements still creates a non-null array, so styleableGroupD.length
    // reads 0 instead of throwing NullPointerException.
    styleableGroupD = new int[]{};
    styleableGroupE = new int[]{2130903110, 2130903117, 2130903261, 2130903530, 2130903996, 2130904136};
    styleableGroupF = new int[]{2130903445, 2130903573};
    styleableGroupG = new int[]{16842994, 2130903171, 2130903172, 2130903704, 2130903705, 2130903815, 2130903942, 2130903944};
    // styleableGroupH and styleableGroup116 are built from the same six values in the same order,
    // but each array literal creates its own object. So == between them is false while
    // java.util.Arrays.equals is true, and changing one leaves the other as it was.
    styleableGroupH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    // 16843161 is at position 1 here, position 0 of styleableGroupJ, and the only entry of
    // styleableGroup117.
    styleableGroupI = new int[]{16842960, 16843161};
    styleableGroupJ = new int[]{16843161, 16843849, 16843850, 16843851};
    // Positions 0 to 2 of styleableGroupK hold the three smaller values and positions 3 to 7 the
    // larger ones, ending with 2130903982 at position 7.
    styleableGroupK = new int[]{16842964, 16843919, 16844096, 2130903421, 2130903446, 2130903694, 2130903695, 2130903982};
    // styleableGroupT and styleableGroupTUpper are separate arrays with different contents; the
    // TUpper position fields apply only to the latter.
    styleableGroupT = new int[]{2130903976, 2130903977, 2130903979, 2130903980};
    styleableGroupU = new int[]{2130903690, 2130903691, 2130903692};
    styleableGroupY = new int[]{16843033, 2130903966, 2130904121, 2130904122};
    styleableGroupZ = new int[]{16843074, 2130904117, 2130904118, 2130904119};
    styleableGroupAUpper = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    styleableGroupBUpper = new int[]{16842804, 2130903104, 2130903105, 2130903106, 2130903107, 2130903108, 2130903402, 2130903403, 2130903404, 2130903405, 2130903407, 2130903408, 2130903409, 2130903410, 2130903425, 2130903477, 2130903508, 2130903517, 2130903614, 2130903697, 2130904038, 2130904093};
    // The third entry, 2130903043, begins a run that rises by one up to 2130903055 at position 14
    // and then resumes at 2130903057. From there on, position and value no longer differ by a
    // fixed amount.
    styleableGroupCUpper = new int[]{16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903080, 2130903082, 2130903083, 2130903084, 2130903085, 2130903103, 2130903146, 2130903164, 2130903165, 2130903166, 2130903167, 2130903168, 2130903174, 2130903175, 2130903208, 2130903218, 2130903274, 2130903275, 2130903276, 2130903278, 2130903279, 2130903280, 2130903281, 2130903298, 2130903300, 2130903311, 2130903339, 2130903386, 2130903387, 2130903388, 2130903392, 2130903397, 2130903414, 2130903415, 2130903418, 2130903419, 2130903420, 2130903543, 2130903561, 2130903700, 2130903701, 2130903702, 2130903703, 2130903706, 2130903707, 2130903708, 2130903709, 2130903710, 2130903711, 2130903712, 2130903713, 2130903714, 2130903846, 2130903847, 2130903848, 2130903874, 2130903876, 2130903891, 2130903893, 2130903894, 2130903895, 2130903920, 2130903923, 2130903924, 2130903925, 2130903954, 2130903955, 2130904003, 2130904061, 2130904063, 2130904064, 2130904065, 2130904067, 2130904068, 2130904069, 2130904070, 2130904081, 2130904082, 2130904138, 2130904139, 2130904141, 2130904142, 2130904184, 2130904198, 2130904199, 2130904200, 2130904201, 2130904202, 2130904203, 2130904204, 2130904205, 2130904206, 2130904207};
    // Twelve entries, matching DUpper positions 0 to 11. Position 9 reads 2130903827 and position
    // 10 jumps to 2130904182.
    styleableGroupDUpper = new int[]{2130903111, 2130903121, 2130903122, 2130903124, 2130903125, 2130903126, 2130903545, 2130903546, 2130903764, 2130903827, 2130904182, 2130904183};
    styleableGroupQ = new int[]{16843065, 2130903535, 2130903568, 2130903776, 2130903935, 2130903937, 2130904150, 2130904153, 2130904155};
    styleableGroupR = new int[]{2130903119, 2130903421, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903538, 2130903819, 2130903839, 2130903841, 2130903842 };
    styleableGroupSUpper = new int[]{16843072, 2130903582};
    // 22 entries. Positions 0 to 2 hold 16843039, 16843040 and 16843840, and positions 13 to 19
    // hold, in the same order, the seven values that make up styleableGroup57.
    styleableGroupTUpper = new int[]{16843039, 16843040, 16843840, 2130903119, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137, 2130903139, 2130903140, 2130903141, 2130903523, 2130903721, 2130903722, 2130903723, 2130903839, 2130903841, 2130903842, 2130903845, 2130903929, 2130903932};
    styleableGroup24 = new int[]{2130903086};
    styleableGroup25 = new int[]{16843071, 16843072, 2130903185, 2130903186, 2130903187, 2130903189, 2130903190, 2130903191, 2130903330, 2130903331, 2130903333, 2130903334, 2130903336};
    // 42 entries: seven smaller values at positions 0 to 6, then 35 larger ones from 2130903211 at
    // position 7 up to position 41.
    styleableGroup26 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903211, 2130903212, 2130903216, 2130903217, 2130903219, 2130903220, 2130903221, 2130903223, 2130903224, 2130903225, 2130903226, 2130903227, 2130903228, 2130903229, 2130903234, 2130903235, 2130903236, 2130903238, 2130903254, 2130903255, 2130903256, 2130903257, 2130903258, 2130903259, 2130903260, 2130903435, 2130903536, 2130903549, 2130903553, 2130903907, 2130903929, 2130903932, 2130903939, 2130904083, 2130904098};
    styleableGroup27 = new int[]{2130903210, 2130903230, 2130903231, 2130903232, 2130903926, 2130903945, 2130903946};
    styleableGroup28 = new int[]{2130903569, 2130903571, 2130903572};
    styleableGroup29 = new int[]{2130903250, 2130903253};
    styleableGroup30 = new int[]{2130903251, 2130903752, 2130903927};
    // Position 3 reads 2130903337, and positions 4 to 11 hold the consecutive run 2130903448 to
    // 2130903455.
    styleableGroup31 = new int[]{2130903265, 2130903266, 2130903267, 2130903337, 2130903448, 2130903449, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903462, 2130903519, 2130903767, 2130903915, 2130903917, 2130903983, 2130904123, 2130904125, 2130904126, 2130904133, 2130904137};
    styleableGroup32 = new int[]{2130903628, 2130903629};
    styleableGroup33 = new int[]{16843173, 16843551, 16844359, 2130903087, 2130903610};
    styleableGroup34 = new int[]{16843015, 2130903169, 2130903176, 2130903177};
    // styleableGroup35, styleableGroup36 and styleableGroup38 share long runs of identical values
    // but place them at different positions. For example, 2130903630 is at position 55 here and at
    // position 57 in styleableGroup36, so a position worked out for one of these arrays cannot be
    // reused for another.
    styleableGroup35 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903092, 2130903093, 2130903128, 2130903129, 2130903130, 2130903204, 2130903319, 2130903320, 2130903401, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903526, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903688, 2130903693, 2130903809, 2130903810, 2130903854, 2130903861, 2130903867, 2130903885, 2130903886, 2130903887, 2130904158, 2130904160, 2130904162, 2130904189};
    styleableGroup36 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903128, 2130903129, 2130903130, 2130903204, 2130903242, 2130903243, 2130903244, 2130903245, 2130903246, 2130903316, 2130903319, 2130903320, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903526, 2130903622, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903688, 2130903689, 2130903693};
    styleableGroup37 = new int[]{2130903322, 2130903866};
    styleableGroup38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903092, 2130903093, 2130903128, 2130903129, 2130903130, 2130903204, 2130903315, 2130903319, 2130903320, 2130903383, 2130903401, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903495, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903526, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903672, 2130903673, 2130903674, 2130903675, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903688, 2130903693, 2130903809, 2130903810, 2130903854, 2130903861, 2130903867, 2130903887, 2130904160, 2130904162};
    styleableGroup39 = new int[]{2130903609, 2130903981};
    styleableGroup40 = new int[]{16842931, 2130903625, 2130903626, 2130903627, 2130903676, 2130903686, 2130903687};
    styleableGroup41 = new int[]{2130903101, 2130903361, 2130903362, 2130903363, 2130903364, 2130903365, 2130903366, 2130903368, 2130903369, 2130903370, 2130903773};
    styleableGroup42 = new int[]{2130903099, 2130903100, 2130903127, 2130903273, 2130903406, 2130903522, 2130903953, 2130904105};
    styleableGroup43 = new int[]{2130903421};
    styleableGroup44 = new int[]{2130903264, 2130903421, 2130903456, 2130903536, 2130903939, 2130903943};
    styleableGroup45 = new int[]{2130903131, 2130903132};
    styleableGroup46 = new int[]{16842766, 2130903119, 2130903120, 2130903145, 2130903421, 2130903435, 2130903468, 2130903469, 2130903536, 2130903547, 2130903766, 2130903881, 2130903907, 2130903929, 2130903932, 2130903939, 2130904178};
    styleableGroup47 = new int[]{2130903131};
    styleableGroup48 = new int[]{2130903599, 2130903698};
    styleableGroup49 = new int[]{2130903509, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515};
    styleableGroup50 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903507, 2130903516, 2130903517, 2130903518, 2130904167};
    styleableGroup51 = new int[]{16843017, 16843264, 2130903520};
    styleableGroup52 = new int[]{16842755, 16842960, 16842961};
    // styleableGroup53 is styleableGroup52 without its middle value, so 16842961 sits at position
    // 2 in styleableGroup52 but at position 1 here.
    styleableGroup53 = new int[]{16842755, 16842961};
    styleableGroup54 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    styleableGroup55 = new int[]{16843173, 16844052};
    styleableGroup56 = new int[]{2130903089, 2130903142, 2130903163, 2130903338, 2130903358, 2130903562, 2130903563, 2130903564, 2130903565, 2130903837, 2130903909, 2130903910, 2130903912, 2130904191};
    styleableGroup57 = new int[]{2130903721, 2130903722, 2130903723, 2130903839, 2130903841, 2130903842, 2130903845};
    styleableGroup58 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903360, 2130903521, 2130903809, 2130903811, 2130904158, 2130904160, 2130904162};
    // styleableGroup59 and styleableGroup61 both have 21 entries and match through position 15.
    // After that, positions 16 to 20 here hold 2130904193 to 2130904197, while in styleableGroup61
    // they hold 2130904192 to 2130904196.
    styleableGroup59 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903360, 2130903521, 2130903809, 2130903811, 2130904160, 2130904162, 2130904193, 2130904194, 2130904195, 2130904196, 2130904197};
    styleableGroup60 = new int[]{2130903360, 2130903401, 2130903521, 2130903607, 2130903811, 2130903854, 2130903856, 2130903857, 2130903858, 2130903859, 2130903947, 2130904160};
    styleableGroup61 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903360, 2130903521, 2130903809, 2130903811, 2130904160, 2130904162, 2130904192, 2130904193, 2130904194, 2130904195, 2130904196};
    styleableGroup62 = new int[]{2130903521, 2130903811, 2130903812, 2130903813, 2130903829, 2130903831, 2130903832, 2130904164, 2130904165, 2130904166, 2130904186, 2130904187, 2130904188};
    styleableGroup63 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903128, 2130903129, 2130903130, 2130903204, 2130903319, 2130903320, 2130903526, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903688, 2130903693, 2130903765, 2130903769, 2130903775, 2130903779};
    styleableGroup64 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903390, 2130903395, 2130903770, 2130903938};
    styleableGroup65 = new int[]{16842931, 16842996, 16842997, 16843137};
    styleableGroup66 = new int[]{2130903566, 2130903570};
    styleableGroup67 = new int[]{16843436, 16843437};
    styleableGroup68 = new int[]{2130903112, 2130903113, 2130903114, 2130903115};
    styleableGroup69 = new int[]{2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729};
    styleableGroup70 = new int[]{16843296};
    // styleableGroup71 ends with 2130903984 and 2130903985 at positions 19 and 20, the same pair
    // that closes styleableGroup75 and styleableGroup110.
    styleableGroup71 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903119, 2130903120, 2130903346, 2130903421, 2130903548, 2130903550, 2130903551, 2130903552, 2130903554, 2130903555, 2130903907, 2130903929, 2130903932, 2130903984, 2130903985};
    styleableGroup72 = new int[]{2130903209, 2130903926, 2130903946};
    styleableGroup73 = new int[]{16843277, 2130903373, 2130903374, 2130903375, 2130903376, 2130903825, 2130903892, 2130904208, 2130904209, 2130904210};
    // Ten entries, matching the styleableGroup74 fields 0 to 9. Position 4 reads 2130903580 and
    // position 9 reads 2130903605.
    styleableGroup74 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903580, 2130903592, 2130903593, 2130903600, 2130903601, 2130903605};
    styleableGroup75 = new int[]{16843237, 2130903188, 2130903211, 2130903213, 2130903214, 2130903215, 2130903216, 2130903907, 2130903929, 2130903932, 2130903978, 2130903984, 2130903985};
    styleableGroup76 = new int[]{2130903176, 2130903203, 2130904179};
    styleableGroup77 = new int[]{2130903391, 2130903393, 2130903394, 2130903396, 2130903615};
    // Two entries; compare styleableGroup76 above, which holds these same two values at positions
    // 0 and 2.
    styleableGroup78 = new int[]{2130903176, 2130904179};
    styleableGroup79 = new int[]{2130903929, 2130903932};
    styleableGroup80 = new int[]{16843958, 16844159, 2130903697};
    styleableGroup81 = new int[]{16842804, 16844159, 2130903697};
    styleableGroup82 = new int[]{2130903252, 2130903608};
    styleableGroup83 = new int[]{2130903819, 2130903993, 2130904124};
    styleableGroup84 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    styleableGroup85 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903088, 2130903323, 2130903554, 2130903555, 2130903828, 2130903936, 2130904144};
    styleableGroup86 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903880, 2130903986};
    styleableGroup87 = new int[]{2130903780, 2130903781, 2130903782, 2130903783, 2130903784, 2130903785};
    styleableGroup88 = new int[]{2130903092, 2130903093, 2130903401, 2130903808, 2130903810, 2130903854, 2130903885, 2130903886, 2130903887, 2130904160};
    styleableGroup89 = new int[]{2130903830, 2130903833};
    styleableGroup90 = new int[]{2130903096, 2130903359, 2130903622, 2130903786, 2130903809, 2130903940};
    styleableGroup91 = new int[]{2130903377, 2130903623};
    styleableGroup92 = new int[]{2130904035, 2130904036, 2130904037};
    styleableGroup93 = new int[]{16843093, 16843097, 16843173, 2130903720, 2130903929};
    styleableGroup94 = new int[]{2130903119, 2130903421, 2130903578, 2130903579, 2130903584, 2130903585, 2130903589, 2130903590, 2130903591, 2130903603, 2130903604, 2130903605, 2130903613, 2130903771};
    styleableGroup95 = new int[]{2130903529, 2130903587, 2130903772};
    styleableGroup96 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903148, 2130903393, 2130903394, 2130903412, 2130903421, 2130903529, 2130903579, 2130903581, 2130903583, 2130903584, 2130903585, 2130903586, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903602, 2130903605, 2130903606, 2130903771, 2130903929, 2130903932, 2130903987, 2130903988  , 2130903989, 2130903990, 2130904145};
    styleableGroup97 = new int[]{2130903249, 2130904033};
    styleableGroup98 = new int[]{2130903102, 2130903398, 2130903399, 2130903400, 2130903696, 2130903761, 2130903768, 2130903814, 2130903823, 2130903835, 2130903908, 2130903961, 2130903962, 2130903963, 2130903964, 2130903965, 2130904146, 2130904147, 2130904148};
    styleableGroup99 = new int[]{16843126, 16843465, 2130903836};
    styleableGroup100 = new int[]{2130903975};
    styleableGroup101 = new int[]{16842972, 16843551, 2130903664, 2130903809, 2130904189};
    styleableGroup102 = new int[]{2130903752};
    styleableGroup103 = new int[]{2130903777, 2130904181};
    styleableGroup104 = new int[]{2130903838, 2130903844};
    styleableGroup105 = new int[]{16842948, 16842987, 16842993, 2130903470, 2130903471, 2130903472, 2130903473, 2130903474, 2130903624, 2130903906, 2130903952, 2130903967};
    styleableGroup106 = new int[]{2130903574};
    styleableGroup107 = new int[]{2130903138};
    styleableGroup108 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903254, 2130903314, 2130903379, 2130903524, 2130903556, 2130903621, 2130903888, 2130903889, 2130903918, 2130903919, 2130903991, 2130904000, 2130904190};
    styleableGroup109 = new int[]{2130903341, 2130903342, 2130903343, 2130903344, 2130903345, 2130903347, 2130903348, 2130903349, 2130903350, 2130903351};
    styleableGroup110 = new int[]{2130903330, 2130903331, 2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903929, 2130903932, 2130903984, 2130903985};
    styleableGroup111 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903527, 2130903528, 2130903611, 2130903612, 2130904106, 2130904107, 2130904108, 2130904109, 2130904110, 2130904114, 2130904115, 2130904116, 2130904120, 2130904150, 2130904151, 2130904152, 2130904154};
    styleableGroup112 = new int[]{2130903949, 2130903950, 2130903951};
    styleableGroup113 = new int[]{16843039, 2130903077, 2130903094, 2130903116, 2130903119, 2130903120, 2130903421, 2130903762};
    styleableGroup114 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903875};
    styleableGroup115 = new int[]{16842960, 2130903321};
    styleableGroup116 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    styleableGroup117 = new int[]{16843161};
    styleableGroup118 = new int[]{2130903380};
    styleableGroup119 = new int[]{16843044, 16843045, 16843074, 2130903941, 2130903960, 2130904001, 2130904002, 2130904004, 2130904111, 2130904112, 2130904113, 2130904149, 2130904156, 2130904157};
    styleableGroup120 = new int[]{2130904179};
    styleableGroup121 = new int[]{16842754, 16842994, 16843087};
    // 26 entries rising from 2130904005. The values are consecutive up to 2130904026 at position
    // 21, after which positions 22 to 25 hold 2130904028, 2130904030, 2130904031 and 2130904032.
    styleableGroup122 = new int[]{2130904005, 2130904006, 2130904007, 2130904008, 2130904009, 2130904010, 2130904011,2130904012, 2130904013, 2130904014, 2130904015, 2130904016, 2130904017, 2130904018, 2130904019, 2130904020, 2130904021, 2130904022, 2130904023, 2130904024, 2130904025, 2130904026, 2130904028, 2130904030, 2130904031, 2130904032};
    // 16 entries: positions 0 to 11 hold the smaller values 16842901 through 16844165, and
    // positions 12 to 15 hold the four larger ones.
    styleableGroup123 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903508, 2130903517, 2130904038, 2130904093};
    styleableGroup124 = new int[]{2130904088};
    // 65 entries, matched with position fields from 0 to 64. Positions 55 and 56 hold 2130903929
    // and 2130903932, the pair that also fills styleableGroup79.
    styleableGroup125 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903162, 2130903352, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357, 2130903427, 2130903428, 2130903429, 2130903430, 2130903431, 2130903432, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903443, 2130903447, 2130903531, 2130903532, 2130903533, 2130903534, 2130903539, 2130903540, 2130903541, 2130903542, 2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903863, 2130903864, 2130903865, 2130903877, 2130903878, 2130903879, 2130903929, 2130903932, 2130903970, 2130903971, 2130903972, 2130903973, 2130903974, 2130903997, 2130903998, 2130903999};
    styleableGroup126 = new int[]{16842804, 2130903433, 2130903434};
    styleableGroup127 = new int[]{16842927, 16843072, 2130903170, 2130903262, 2130903263, 2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903716, 2130903717, 2130903763, 2130903771, 2130903817, 2130903818, 2130903875, 2130903992, 2130903994, 2130903995, 2130904123, 2130904127, 2130904128, 2130904129, 2130904130, 2130904131, 2130904132, 2130904134, 2130904135};
    // Seven smaller values, then 2130903119 at position 7. That value also appears in
    // styleableGroupR, styleableGroupTUpper, styleableGroup46, styleableGroup71 and
    // styleableGroup113, each time at a different position.
    styleableGroup128 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903119};
    styleableGroup129 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904158};
    styleableGroup130 = new int[]{16842960, 2130903109, 2130903317, 2130903318, 2130903416, 2130903623, 2130903806, 2130903854, 2130903968, 2130904159, 2130904161};
    styleableGroup131 = new int[]{2130903321, 2130903901, 2130903902, 2130903903, 2130903904};
    styleableGroup132 = new int[]{16842752, 16842970, 2130903840, 2130903843, 2130904103};
    styleableGroup133 = new int[]{16842964, 2130903119, 2130903120};
    // A single entry, 16842948, which also opens styleableGroup35, styleableGroup36,
    // styleableGroup38, styleableGroup63 and styleableGroup105.
    styleableGroup134 = new int[]{16842948};
    // The last array built. When this statement finishes, class initialization is complete and
    // every field holds its final value. Its first entry, 16842960, also opens styleableGroupI,
    // styleableGroup115 and styleableGroup130.
    styleableGroup135 = new int[]{16842960, 16842994, 16842995};
  }
}

/*
 * Holds two 27-entry string tables, one in Tamil script and one in Latin letters, where each entry
 * is a comma-separated group of four syllables. A class that implements this interface reads both
 * tables at the same index, chosen by a star number, and shows the two groups side by side.
 */
package com.telsara.tamilcalendar.baby;

public interface BabyNames {

    /**
     * Interface fields are implicitly public static final, so implementing classes can use the
     * array by its bare name, though its elements can still be reassigned at runtime. Valid
     * indexes run from 0 to 26.
     */
    String BABY_NAMES_IN_TAMIL[] = new String[]{
            "சு,சே,சோ,ல",
            "லி,லு,லே,லோ",
            "அ,இ,உ,எ",
            "ஒ,வ,வி,வு",
            "வே,வோ,கா,கி",
            "கு,க,ச,ஞ",
            "கே,கோ,ஹ,ஹி",
            "ஹூ,ஹே,ஹோ,ட",
            "டி,டு,டே,டோ",
            "ம,மி,மு,மெ",
            "மோ,ட,டி,டு",
            "டே,டோ,ப,பி",
            "பூ,ஷ,ந,ட",
            "பே,போ,ர,ரி",
            "ரு,ரே,ரோ,த",
            "தி,து,தே,தோ",
            "ந,நி,நு,நே",
            "நோ,ய,இ,பூ",
            "யே,யோ,ப,பி",
            "பூ,த,ப,டா",
            "பே,போ,ஜ,ஜி",
            "ஜூ,ஜே,ஜோ,கா",
            "க,கீ,கு,கூ",
            "கோ,ஸ,ஸீ,ஸூ",
            "ஸே,ஸோ,தா,தீ",
            "து,ச,ஸ்ரீ,ஞ",
            "தே,தோ,ச,சி"
    };

    /**
     * Must keep the same length and order as the Tamil table, because BabyNamesResultActivity
     * reads both with one star number.
     */
    String BABY_NAMES_IN_ENGLISH[] = new String[]{
            "CHU,CHEY,CHO,LA",
            "LI,LU,LEY,LO",
            "AO,Ee,UO,A",
            "O,VA,VEE,VOO",
            "VAY,VO,KAA,KE",
            "KOO,GHAA,JNA,CHA",
            "KAY,KO,HAA,HEE",
            "HOO,HAY,HO,DAA",
            "DEE,DOO,DAY,DO",
            "MAA,MEE,MOO,MAY",
            "MO,TAA,TEE,TOO",
            "TAY,TO,PAA,PEE",
            "PU,SHAA,NAA,THA",
            "PAY,PO,RAA,REE",
            "RU,RAY,RO,TAA",
            "THEE,THOO,TAHY,THO",
            "NA,NEE,NOO,NAY",
            "NO,YAA,YEE,YOO",
            "YAY,YO,BAA,BEE",
            "BU,DHAA,BHA,DHA",
            "BAY,BO,JAA,JEE",
            "JU,JAY,JO,GHA",
            "GAA,GEE,GOO,GAY",
            "GO,SAA,SEE,SOO",
            "SAY,SO,DAA,DEE",
            "DHU,THA,SA,GHEE",
            "DE,DO,CHAA,CHEE"
    };

}

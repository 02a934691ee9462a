package com.evvero.datarecord.csv;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser fuer CSV Daten. Besorgt die komplette Aufbereitung.
 * <p>
 * Grundgedanke fuer die Nutzung:
 * <p>
 * CsvParser parser = new CsvParser(';');
 * <p>
 * List fields = parser.getFields( csvLine );
 */
public class CsvParser {
    private Pattern pCSVmain = null;
    private Pattern pCSVquote = null;
    private Matcher mCSVmain = null;
    private Matcher mCSVquote = null;

    /**
     * Initialisierung der regulaeren Ausdruecke.
     */
    public CsvParser( char separator ) {
        // the separator as an escape, so that no blank, '#' or '|' changes the pattern
        String sep = "\\x{" + Integer.toHexString( separator ) + "}";
        // \G chains the matches, so each field begins at line start or right after a separator;
        // group 1 is quoted content, group 2 unquoted text.
        pCSVmain = Pattern.compile( "  \\G(?:^|" + sep + ")\n" +
                "  (?:\n" + "     # Either a double-quoted field...\n" +
                "     \" # field's opening quote\n" + "      (  (?> [^\"]*+ ) (?> \"\" [^\"]*+ )*+  )\n" +
                "     \" # field's closing quote\n" + "   # ... or ...\n" + "   |\n" +
                "     # ... some non-quote/non-comma text ...\n" + "     ( [^\"" + sep + "]*+ )\n" + "  )\n", Pattern.COMMENTS );
        pCSVquote = Pattern.compile( "\"\"" );

        // The matchers are reused across calls, so one parser must not be used by several threads
        // at once.
        mCSVmain = pCSVmain.matcher( "" );
        mCSVquote = pCSVquote.matcher( "" );
    }

    /**
     * Trennt die Felder einer Data-Record-Zeile und gibt die einzelnen Felder in einer List
     * zurück.
     */
    public List getFields( String csvText ) {
        List list = new ArrayList();
        mCSVmain.reset( csvText );
        while( mCSVmain.find() ) {
            String second = mCSVmain.group( 2 );
            String field;
            if( second != null ) {
                field = second;
            } else {
                mCSVquote.reset( mCSVmain.group( 1 ) );
                field = mCSVquote.replaceAll( "\"" );
            }
            list.add( field );
        }
        return list;
    }
}

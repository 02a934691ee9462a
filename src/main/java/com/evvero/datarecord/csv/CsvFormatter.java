package com.evvero.datarecord.csv;

import java.util.Iterator;
import java.util.List;

/**
 * Formatter um Datensaetze in CSV-Zeilen zu verwandeln.
 * <p>
 * Der Parameter bezeichnet das Trennzeichen
 */
public class CsvFormatter {
    private char sep = ';'; // Datentrennzeichen (Standard: europäisch)
    private char del = '"';

    public CsvFormatter( char sep ) {
        this.sep = sep;
    }

    /**
     * Fields must be Strings; separators go only between fields, so an empty list gives "".
     * Example with ';': [a;b, x"y] becomes "a;b";"x""y".
     */
    public String getLine( List fields ) {
        // Buffer fuer die komplette Zeile
        StringBuffer buf = new StringBuffer();
        // nun die Felder durchlaufen
        Iterator it = fields.listIterator();
        // Counter fuer Feldnummer
        int idx = 0;
        while( it.hasNext() ) {
            boolean doDelimit = false;
            String field = (String) it.next();
            // Escaping von Anfuehrungszeichen
            if( field.indexOf( "\"" ) > -1 ) {
                field = field.replaceAll( "\"", "\"\"" );
                doDelimit = true;
            }
            // Begrenzungszeichen drumrum, wenn Separator im Feld enthalten
            if( field.indexOf( sep ) > -1 ) {
                doDelimit = true;
            }
            // Auch Zeilenumbrueche werden durch Leerzeichen ersetzt
            field = field.replaceAll( "\n", " " );
            // Tabulatoren auch
            field = field.replaceAll( "\t", " " );

            // Feld anhaengen, ggf. in Anfuehrungszeichen
            if( doDelimit ) {
                buf.append( del );
                buf.append( field );
                buf.append( del );
            } else {
                buf.append( field );
            }

            // nur, wenn nicht letztes Feld, mit Trennzeichen versehen
            if( idx < fields.size() - 1 ) {
                buf.append( sep );
            }
            idx++;
        }
        return buf.toString();
    }
}

/*
 * Turns each price query into a call on its own ClientREST, built from the base URI. Each method
 * packs its arguments into parallel name and value arrays and names a path under prices/. The
 * numeric arguments become decimal strings. Then the method calls the ClientREST method that
 * matches the result type: PricesToB for top of book, PricesFB for depth and double for book
 * values. Any client failure is rethrown as a PricesException with the same code and message.
 */
package org.melmeto.REST.Client;

import org.melmeto.API.PricesFB;
import org.melmeto.API.PricesToB;
import org.melmeto.Exceptions.ArthikaException;
import org.melmeto.Exceptions.PricesException;

/**
 * Implements prices methods (using REST)
 */


public class PricesREST {
    /**
     * Owned by this instance alone, so each PricesREST gets a separate ClientREST.
     */
    private final ClientREST clientREST;
    
    public PricesREST(String BASE_URI) {

        clientREST = new ClientREST(BASE_URI);
    }
    

    public PricesToB getTOB(byte security) throws PricesException {

        // The i-th value belongs to the i-th name. A new parameter must go in at the same position
        // in both arrays.
        String[] queryParamNames = {"security"};
        // Byte.toString gives a signed decimal, so a security code of -3 is sent as "-3".
        String[] queryParamValues = {Byte.toString(security)};

        try {
            
            return clientREST.PricesToBClientREST(queryParamNames, queryParamValues, "prices/tob");
        } catch (ArthikaException ex) {

            // Only the code and message carry over. The caught exception is not attached as a
            // cause, so its stack trace stops here.
            throw new PricesException(ex.getCode(), ex.getMessage());
        }
    }


    public PricesToB getTOB_ask(byte security) throws PricesException {

        String[] queryParamNames = {"security"};
        String[] queryParamValues = {Byte.toString(security)};

        try {
            
            // Same request shape as getTOB. Only the path differs, and it selects the ask side.
            return clientREST.PricesToBClientREST(queryParamNames, queryParamValues, "prices/tob_ask");
        } catch (ArthikaException ex) {

            throw new PricesException(ex.getCode(), ex.getMessage());
        }
    }


    public PricesToB getTOB_bid(byte security) throws PricesException {

        String[] queryParamNames = {"security"};
        String[] queryParamValues = {Byte.toString(security)};

        try {
            
            // Same request shape, with the path selecting the bid side.
            return clientREST.PricesToBClientREST(queryParamNames, queryParamValues, "prices/tob_bid");
        } catch (ArthikaException ex) {

            throw new PricesException(ex.getCode(), ex.getMessage());
        }
    }


    public PricesFB getFBA(byte security, int ti, int numPrices) throws PricesException {

        // numPrices is sent as given, with no local check for zero or negative counts.
        String[] queryParamNames = {"security", "ti", "numPrices"};
        String[] queryParamValues = {Byte.toString(security), Integer.toString(ti), Integer.toString(numPrices)};

        try {
            
            return clientREST.PricesFBClientREST(queryParamNames, queryParamValues, "prices/fba");
        } catch (ArthikaException ex) {

            throw new PricesException(ex.getCode(), ex.getMessage());
        }
    }


    public PricesFB getFBA_ask(byte security, int ti, int numPrices) throws PricesException {

        String[] queryParamNames = {"security", "ti", "numPrices"};
        String[] queryParamValues = {Byte.toString(security), Integer.toString(ti), Integer.toString(numPrices)};

        try {
            
            // Same three parameters as getFBA, with the path selecting the ask side.
            return clientREST.PricesFBClientREST(queryParamNames, queryParamValues, "prices/fba_ask");
        } catch (ArthikaException ex) {

            throw new PricesException(ex.getCode(), ex.getMessage());
        }
    }


    public PricesFB getFBA_bid(byte security, int ti, int numPrices) throws PricesException {

        String[] queryParamNames = {"security", "ti", "numPrices"};
        String[] queryParamValues = {Byte.toString(security), Integer.toString(ti), Integer.toString(numPrices)};

        try {
            
            // Same three parameters, with the path selecting the bid side.
            return clientREST.PricesFBClientREST(queryParamNames, queryParamValues, "prices/fba_bid");
        } catch (ArthikaException ex) {

            throw new PricesException(ex.getCode(), ex.getMessage());
        }
    }


    public double getPricesBookAsset(byte asset) throws PricesException {

        // The code goes out under the name asset rather than security, and the answer is read as a
        // single double instead of a price object.
        String[] queryParamNames = {"asset"};
        String[] queryParamValues = {Byte.toString(asset)};

        try {
            
            return clientREST.DoubleClientREST(queryParamNames, queryParamValues, "prices/pricesBookAsset");
        } catch (ArthikaException ex) {

            throw new PricesException(ex.getCode(), ex.getMessage());
        }
    }
    

    public double getPricesBookSecurity(byte security) throws PricesException {

        String[] queryParamNames = {"security"};
        String[] queryParamValues = {Byte.toString(security)};

        try {
            
            // Uses the same double-valued call as the asset variant, keyed by security.
            return clientREST.DoubleClientREST(queryParamNames, queryParamValues, "prices/pricesBookSecurity");
        } catch (ArthikaException ex) {

            throw new PricesException(ex.getCode(), ex.getMessage());
        }
    }
}

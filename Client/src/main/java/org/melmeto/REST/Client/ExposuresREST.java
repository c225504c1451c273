/*
 * Wraps the server's exposure endpoints so callers can fetch asset or security exposure for one
 * portfolio broker or, in the global variants, without naming a broker. Each method fills parallel
 * name/value arrays with the administrator unit ID, the broker ID when needed, and a byte code for
 * the asset or security, then calls the AssetExposure or SecurityExposure method of the shared
 * ClientREST with a fixed path under "exposures/". A non-zero reply code surfaces as an
 * ArthikaException and is rethrown as an ExposuresException with the same code and message.
 */
package org.melmeto.REST.Client;

import org.melmeto.API.AssetExposure;
import org.melmeto.API.SecurityExposure;
import org.melmeto.Exceptions.ArthikaException;
import org.melmeto.Exceptions.ExposuresException;

public class ExposuresREST {
    
    /**
     * One ClientREST per wrapper, holding only the base URI; every method here goes through it.
     */
    private final ClientREST clientREST;
    
    public ExposuresREST(String BASE_URI) {
        clientREST = new ClientREST(BASE_URI);
    }
    
    /**
     * Get the asset exposure for a given portfolio and asset.
     * @param auID ID of the administrator unit.
     * @param pbID ID of the portfolio broker.
     * @param asset Asset quotation code.
     * @return The asset exposure for a given portfolio and asset.
     * @throws ExposuresException When there is an error in the REST package.
     */
    public AssetExposure getAssetExposure(int auID, int pbID, byte asset) throws ExposuresException {
        // Three parameters paired by position with the values below; for auID 5, pbID 12 and asset
        // 3 the query is auID=5, pbID=12 and asset=3.
        String[] queryParamNames = { "auID", "pbID", "asset" };
        // The asset code is sent with Byte.toString, so it appears as a signed decimal between
        // -128 and 127.
        String[] queryParamValues = { Integer.toString(auID), Integer.toString(pbID), Byte.toString(asset) };
        try {
            // The reply is decoded into AssetExposure and returned only when the server's code is
            // 0.
            return clientREST.AssetExposureClientREST(queryParamNames, queryParamValues, "exposures/assetExposure");
        } catch(ArthikaException ex) {
            // The server's code and message are kept; the original exception is not attached.
            throw new ExposuresException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the security exposure for a given portfolio and security.
     * @param auID ID of the administrator unit.
     * @param pbID ID of the portfolio broker.
     * @param security Security quotation code.
     * @return The security exposure for a given portfolio and security.
     * @throws ExposuresException When there is an error in the REST package.
     */
    public SecurityExposure getSecurityExposure(int auID, int pbID, byte security) throws ExposuresException {
        // Same shape as getAssetExposure but the third parameter is named "security".
        String[] queryParamNames = { "auID", "pbID", "security" };
        String[] queryParamValues = { Integer.toString(auID), Integer.toString(pbID), Byte.toString(security) };
        try {
            // Uses the SecurityExposure reply class, so the result type differs from the asset
            // methods even though the query is built the same way.
            return clientREST.SecurityExposureClientREST(queryParamNames, queryParamValues, "exposures/securityExposure");
        } catch(ArthikaException ex) {
            throw new ExposuresException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the total asset exposure for a given portfolio and asset.
     * @param auID ID of the administrator unit.
     * @param pbID ID of the portfolio broker.
     * @param asset Asset quotation code.
     * @return The total asset exposure for a given portfolio and asset.
     * @throws ExposuresException When there is an error in the REST package.
     */
    public AssetExposure getTotalAssetExposure(int auID, int pbID, byte asset) throws ExposuresException {
        // Identical query to getAssetExposure; only the path changes, and both are decoded into
        // AssetExposure.
        String[] queryParamNames = { "auID", "pbID", "asset" };
        String[] queryParamValues = { Integer.toString(auID), Integer.toString(pbID), Byte.toString(asset) };
        try {
            return clientREST.AssetExposureClientREST(queryParamNames, queryParamValues, "exposures/totalAssetExposure");
        } catch(ArthikaException ex) {
            throw new ExposuresException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the global asset exposure for a given asset.
     * @param auID ID of the administrator unit.
     * @param asset Asset quotation code.
     * @return The global asset exposure for a given asset.
     * @throws ExposuresException When there is an error in the REST package.
     */
    public AssetExposure getGlobalAssetExposure(int auID, byte asset) throws ExposuresException {
        // No broker ID is sent here, so the server answers for the administrator unit as a whole.
        String[] queryParamNames = { "auID", "asset" };
        String[] queryParamValues = { Integer.toString(auID), Byte.toString(asset) };
        try {
            return clientREST.AssetExposureClientREST(queryParamNames, queryParamValues, "exposures/globalAssetExposure");
        } catch(ArthikaException ex) {
            throw new ExposuresException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the global security exposure for a given security.
     * @param auID ID of the administrator unit.
     * @param security Security quotation code.
     * @return The global security exposure for a given security.
     * @throws ExposuresException When there is an error in the REST package.
     */
    public SecurityExposure getGlobalSecurityExposure(int auID, byte security) throws ExposuresException {
        // Two parameters only, matching getGlobalAssetExposure but with the name "security".
        String[] queryParamNames = { "auID", "security" };
        String[] queryParamValues = { Integer.toString(auID), Byte.toString(security) };
        try {
            // The path is split onto the next line only for length; it is one string argument.
            return clientREST.SecurityExposureClientREST(queryParamNames, queryParamValues,
                                                         "exposures/globalSecurityExposure");
        } catch(ArthikaException ex) {
            throw new ExposuresException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the global total asset exposure for a given asset.
     * @param auID ID of the administrator unit.
     * @param asset Asset quotation code.
     * @return The global total asset exposure for a given asset.
     * @throws ExposuresException When there is an error in the REST package.
     */
    public AssetExposure getGlobalTotalAssetExposure(int auID, byte asset) throws ExposuresException {
        // Same parameters as getGlobalAssetExposure, sent to the global total endpoint.
        String[] queryParamNames = { "auID", "asset" };
        String[] queryParamValues = { Integer.toString(auID), Byte.toString(asset) };
        try {
            // The result is again an AssetExposure, so callers tell the global total apart from
            // the plain global value only by which method they called.
            return clientREST.AssetExposureClientREST(queryParamNames, queryParamValues,
                                                              "exposures/globalTotalAssetExposure");
        } catch(ArthikaException ex) {
            throw new ExposuresException(ex.getCode(), ex.getMessage());
        }
    }
    
}

/*
 * Wraps the server's configuration endpoints: counts of portfolio brokers and trading instruments,
 * conversion between their indexes, IDs and names, the administrator unit ID for a user, decimal
 * positions for a security, and the full configuration object. Each method puts its arguments into
 * parallel name/value arrays, calls the matching typed method of the shared ClientREST with a
 * fixed path under "config/", and returns the decoded int, String or ConfigData. An
 * ArthikaException from a non-zero reply code is rethrown as a ConfigException with the same code
 * and message. Calls are independent and can be made in any order, though the ID and index lookups
 * only make sense for values the server knows.
 */
package org.melmeto.REST.Client;

import org.melmeto.API.ConfigData;
import org.melmeto.Exceptions.ArthikaException;
import org.melmeto.Exceptions.ConfigException;

public class ConfigREST {
    
    /**
     * Built once in the constructor and shared by every lookup; each call still opens its own HTTP
     * connection.
     */
    private final ClientREST clientREST;
    
    public ConfigREST(String BASE_URI) {
        // Each wrapper class builds its own ClientREST from the same kind of base URI, so pointing
        // them at different servers is possible.
        clientREST = new ClientREST(BASE_URI);
    }
    
    /**
     * Get the total number of portfolio brokers.
     * @return Total number of portfolio brokers.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public int getNumberOfPB() throws ConfigException {
        // Empty arrays make RequestData send no query parameters, so the request goes to BASE_URI
        // followed by config/numberOfPB with nothing after it.
        String[] queryParamNames = new String[0];
        String[] queryParamValues = new String[0];
        try {
            // The count comes from the server on every call; nothing is cached here, so repeated
            // calls make repeated requests.
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "config/numberOfPB");
        } catch(ArthikaException ex) {
            // Only the code and message are copied into ConfigException; the ArthikaException is
            // not chained as its cause.
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Given a portfolio broker ID, get the index associated to this ID.
     * @param id Portfolio broker ID.
     * @return Portfolio broker index associated to the portfolio broker ID.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public int getPBIndexFromID(int id) throws ConfigException {
        // For ID 7 the request carries id=7 and the server returns the matching index.
        String[] queryParamNames = { "id" };
        String[] queryParamValues = { Integer.toString(id) };
        try {
            // An unknown ID is reported by the server through a non-zero code, which arrives here
            // as an ArthikaException and is rethrown below.
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "config/pbIndexFromID");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Given a portfolio broker index, get the broker ID associated to this index.
     * @param index Portfolio broker index.
     * @return Portfolio broker ID associated to the portfolio broker index.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public int getPBIDFromIndex(int index) throws ConfigException {
        // This is the reverse lookup of getPBIndexFromID and uses the parameter name "index"
        // rather than "id".
        String[] queryParamNames = { "index" };
        String[] queryParamValues = { Integer.toString(index) };
        try {
            // Which values of index are valid is decided by the server; no range check is made on
            // this side.
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "config/pbIDFromIndex");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Given a portfolio broker ID, get the name associated to this ID.
     * @param id Portfolio broker ID.
     * @return Portfolio broker name associated to the portfolio broker ID.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public String getPBNameFromID(int id) throws ConfigException {
        String[] queryParamNames = { "id" };
        String[] queryParamValues = { Integer.toString(id) };
        try {
            // The name comes back in the data field of a string reply, using the same id parameter
            // as getPBIndexFromID.
            return clientREST.StringClientREST(queryParamNames, queryParamValues, "config/pbNameFromID");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Given a portfolio broker index, get the name associated to this index.
     * @param index Portfolio broker index.
     * @return Portfolio broker name associated to the portfolio broker index.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public String getPBNameFromIndex(int index) throws ConfigException {
        String[] queryParamNames = { "index" };
        String[] queryParamValues = { Integer.toString(index) };
        try {
            // Same as getPBNameFromID but keyed by index, so the query parameter name changes to
            // "index".
            return clientREST.StringClientREST(queryParamNames, queryParamValues, "config/pbNameFromIndex");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the total number of trading instruments.
     * @return Total number of trading instruments.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public int getNumberOfTI() throws ConfigException {
        // Like getNumberOfPB, no parameters are sent; the request path alone selects the count.
        String[] queryParamNames = new String[0];
        String[] queryParamValues = new String[0];
        try {
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "config/numberOfTI");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Given a trading instrument index, get the trading instrument ID associated to this index.
     * @param index Trading instrument index.
     * @return Trading instrument ID associated to the trading instrument index.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public int getTIIDFromTIIndex(int index) throws ConfigException {
        String[] queryParamNames = { "index"};
        String[] queryParamValues = { Integer.toString(index) };
        try {
            // Trading instrument lookups reuse the parameter name "index", so the path alone tells
            // the server which table the number refers to.
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "config/tiIDFromTIIndex");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Given a trading instrument ID, get the trading instrument index associated to this ID.
     * @param id Trading instrument ID.
     * @return Trading instrument index associated to the trading instrument ID.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public int getTIIndexFromTIID(int id) throws ConfigException {
        String[] queryParamNames = { "id" };
        String[] queryParamValues = { Integer.toString(id)};
        try {
            // Reverse of getTIIDFromTIIndex, sending the value under the name "id".
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "config/tiIndexFromTIID");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Given a trading instrument index, get name associated to this index.
     * @param index Trading instrument index.
     * @return Trading instrument name associated to the trading instrument index.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public String getTINameFromTIIndex(int index) throws ConfigException {
        String[] queryParamNames = { "index" };
        String[] queryParamValues = { Integer.toString(index) };
        try {
            // Returns a string reply; a null name with code 0 is passed through to the caller as
            // null.
            return clientREST.StringClientREST(queryParamNames, queryParamValues, "config/tiNameFromTIIndex");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Given a trading instrument ID, get name associated to this ID.
     * @param id Trading instrument ID.
     * @return Trading instrument name associated to the trading instrument ID.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public String getTINameFromTIID(int id) throws ConfigException {
        String[] queryParamNames = { "id" };
        String[] queryParamValues = { Integer.toString(id) };
        try {
            // Same lookup keyed by ID instead of index.
            return clientREST.StringClientREST(queryParamNames, queryParamValues, "config/tiNameFromTIID");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Given a trading instrument index, get portfolio broker ID associated to this index.
     * @param index Trading instrument index.
     * @return Portfolio broker ID associated to the trading instrument index.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public int getPBFromTIIndex(int index) throws ConfigException {
        String[] queryParamNames = { "index" };
        String[] queryParamValues = { Integer.toString(index) };
        try {
            // The result is the portfolio broker ID the server links to that instrument index,
            // decoded as an int.
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "config/pbFromTIIndex");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Given a trading instrument ID, get portfolio broker ID associated to this ID.
     * @param id Trading instrument ID.
     * @return Portfolio broker ID associated to the trading instrument ID.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public int getPBFromTIID(int id) throws ConfigException {
        String[] queryParamNames = { "id" };
        String[] queryParamValues = { Integer.toString(id) };
        try {
            // Same as getPBFromTIIndex but the instrument is named by ID.
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "config/pbFromTIID");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Given an user name and its password, get admin unit's ID associated to this user name.
     * @param user User name.
     * @param password Password for that user name.
     * @return Admin unit's ID associated to the user name's password.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public int getAUId(String user, String password) throws ConfigException {
        // Both values go into the URL query string as parameters of a GET request.
        String[] queryParamNames = { "user", "password" };
        // A null user or password is silently dropped by ClientREST, so the request is still sent
        // but without that parameter.
        String[] queryParamValues = { user, password };
        try {
            // A rejected user name or password is expected to come back as a non-zero code and is
            // rethrown as ConfigException.
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "config/auId");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the number of decimals associated to the quantity of security.
     * @param security Security quotation code.
     * @return Number of decimals associated to any quantity of that security.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public int getDecPosSecurity(byte security) throws ConfigException {
        String[] queryParamNames = { "security" };
        // Byte.toString gives the signed decimal form, from -128 to 127, so a code above 127
        // passed as a byte is sent as a negative number.
        String[] queryParamValues = { Byte.toString(security) };
        try {
            // The reply is a plain int holding the number of decimal places for quantities of that
            // security.
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "config/decPosSecurity");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the configuration data given a user name and its password.
     * @param user User name.
     * @param password Password for that user name.
     * @return If successful, the configuration information. 
     * Otherwise, an exception is thrown.
     * @throws ConfigException If there is an error in the ClientREST.
     */
    public ConfigData getConfig(String user, String password) throws ConfigException {
        String[] queryParamNames = { "user", "password" };
        // Same two parameters and the same null-dropping rule as getAUId, but the reply is decoded
        // into a ConfigData object.
        String[] queryParamValues = { user, password };
        try {
            // Fetches the whole configuration in one request, which the single lookups above would
            // otherwise need many calls to rebuild.
            return clientREST.ConfigDataClientREST(queryParamNames, queryParamValues, "config/config");
        } catch(ArthikaException ex) {
            throw new ConfigException(ex.getCode(), ex.getMessage());
        }
    }
    
}

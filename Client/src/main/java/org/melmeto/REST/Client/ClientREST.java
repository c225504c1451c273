/*
 * Performs every GET request the client makes against the server and unwraps the server's reply
 * envelope. Each public method names one reply class (IntegerTxREST, DoubleTxREST, TradeTxREST and
 * so on) and hands it to RequestData. RequestData turns the parallel name/value arrays into query
 * parameters, requests JSON at BASE_URI plus the given path, and lets JAX-RS decode the body into
 * that reply class. The caller then checks the reply's code: 0 means success and the data field is
 * returned, and any other code becomes an ArthikaException carrying the server's code and message.
 * The only state shared between calls is the base URI.
 */
package org.melmeto.REST.Client;

import java.util.List;
import java.util.Map;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

import org.melmeto.API.AccountingData;
import org.melmeto.API.AssetExposure;
import org.melmeto.API.ConfigData;
import org.melmeto.API.PricesFB;
import org.melmeto.API.PricesToB;
import org.melmeto.API.SecurityExposure;
import org.melmeto.API.Trade;
import org.melmeto.Exceptions.ArthikaException;
import org.melmeto.REST.TxClass.AccountingDataTxREST;
import org.melmeto.REST.TxClass.AssetExposureTxREST;
import org.melmeto.REST.TxClass.ConfigDataTxREST;
import org.melmeto.REST.TxClass.DoubleTxREST;
import org.melmeto.REST.TxClass.IntegerTxREST;
import org.melmeto.REST.TxClass.PricesFBTxREST;
import org.melmeto.REST.TxClass.PricesToBTxREST;
import org.melmeto.REST.TxClass.SecurityExposureTxREST;
import org.melmeto.REST.TxClass.StringTxREST;
import org.melmeto.REST.TxClass.TradeTxREST;

public class ClientREST {

    /**
     * Read by RequestData on every request; it is neither final nor private, so code in the same
     * package can change the target between calls.
     */
    String BASE_URI;
    
    public ClientREST(String BASE_URI) {
        // No check is made here; a malformed URI only shows up when the first request is built.
        this.BASE_URI = BASE_URI;
    }
    
    /**
     * Make a REST GET request that returns a int value. 
     * @param queryParamNames Name of the parameters in the URL.
     * @param queryParamValues Value for the parameters in the URL.
     * @param pathREST Specify the URL.
     * @return If successful, value of the data. 
     * Otherwise, an exception is thrown.
     * @throws ArthikaException If the response carries a non-zero code,
     * with the code and message received.
     */
    public int IntegerClientREST(String[] queryParamNames, String[] queryParamValues, String pathREST) 
                             throws ArthikaException {
        // RequestData returns the reply already decoded from JSON into IntegerTxREST, whose code,
        // message and data fields are read below.
        IntegerTxREST recv = RequestData(IntegerTxREST.class, queryParamNames, queryParamValues, pathREST);
        // The server reports success with code 0; every other value, negative or positive, is
        // treated as a failure.
        if(recv.getCode() == 0) {
            // The data field is returned as is; when the code is 0 the value 0 is a legitimate
            // result and not an error marker.
            return recv.getData();
        } else {
            // The server's message is passed along unchanged so the wrapper classes can rethrow it
            // with their own exception type.
            throw new ArthikaException(recv.getCode(), recv.getMessage());
        }
    }
    
    /**
     * Make a REST GET request that returns a double value. 
     * @param queryParamNames Name of the parameters in the URL.
     * @param queryParamValues Value for the parameters in the URL.
     * @param pathREST Specify the URL.
     * @return If successful, value of the data. 
     * Otherwise, an exception is thrown.
     * @throws ArthikaException If the response carries a non-zero code,
     * with the code and message received.
     */
    public double DoubleClientREST(String[] queryParamNames, String[] queryParamValues, String pathREST) 
                               throws ArthikaException {
        // Same envelope check as IntegerClientREST, with the data field decoded as a double.
        DoubleTxREST recv = RequestData(DoubleTxREST.class, queryParamNames, queryParamValues, pathREST);
        if(recv.getCode() == 0) {
            return recv.getData();
        } else {
            throw new ArthikaException(recv.getCode(), recv.getMessage());
        }
    }
    
    /**
     * Make a REST GET request that returns a string.
     * @param queryParamNames Name of the parameters in the URL.
     * @param queryParamValues Value for the parameters in the URL.
     * @param pathREST Specify the URL.
     * @return If successful, value of the data. 
     * Otherwise, an exception is thrown.
     * @throws ArthikaException If the response carries a non-zero code,
     * with the code and message received.
     */
    public String StringClientREST(String[] queryParamNames, String[] queryParamValues, String pathREST) 
            throws ArthikaException {
        // A null data string with code 0 is returned to the caller as null; no check is made on
        // it.
        StringTxREST recv = RequestData(StringTxREST.class, queryParamNames, queryParamValues, pathREST);
        if(recv.getCode() == 0) {
            return recv.getData();
        } else {
            throw new ArthikaException(recv.getCode(), recv.getMessage());
        }
    }

    /**
     * Make a REST GET request that returns a asset exposure.
     * @param queryParamNames Name of the parameters in the URL.
     * @param queryParamValues Value for the parameters in the URL.
     * @param pathREST Specify the URL.
     * @return If successful, value of the data. 
     * Otherwise, an exception is thrown.
     * @throws ArthikaException If the response carries a non-zero code,
     * with the code and message received.
     */
    public AssetExposure AssetExposureClientREST(String[] queryParamNames, String[] queryParamValues, String pathREST) 
                                             throws ArthikaException {
        // The data is returned as the object decoded from the reply, so its fields are whatever
        // the server's JSON filled in.
        AssetExposureTxREST recv = RequestData(AssetExposureTxREST.class, queryParamNames, queryParamValues, pathREST);
        if(recv.getCode() == 0) {
            return recv.getData();
        } else {
            throw new ArthikaException(recv.getCode(), recv.getMessage());
        }
    }
    
    /**
     * Make a REST GET request that returns a security exposure.
     * @param queryParamNames Name of the parameters in the URL.
     * @param queryParamValues Value for the parameters in the URL.
     * @param pathREST Specify the URL.
     * @return If successful, value of the data. 
     * Otherwise, an exception is thrown.
     * @throws ArthikaException If the response carries a non-zero code,
     * with the code and message received.
     */
    public SecurityExposure SecurityExposureClientREST(String[] queryParamNames, String[] queryParamValues, String pathREST) 
                                                   throws ArthikaException {
        // Same code-0 rule as the other typed methods; only the reply class handed to RequestData
        // differs.
        SecurityExposureTxREST recv = RequestData(SecurityExposureTxREST.class, queryParamNames, queryParamValues, pathREST);
        if(recv.getCode() == 0) {
            return recv.getData();
        } else {
            throw new ArthikaException(recv.getCode(), recv.getMessage());
        }
    }
    
    /**
     * Make a REST GET request that returns a PricesToB.
     * @param queryParamNames Name of the parameters in the URL.
     * @param queryParamValues Value for the parameters in the URL.
     * @param pathREST Specify the URL.
     * @return If successful, value of the data. 
     * Otherwise, an exception is thrown.
     * @throws ArthikaException If the response carries a non-zero code,
     * with the code and message received.
     */
    public PricesToB PricesToBClientREST(String[] queryParamNames, String[] queryParamValues, String pathREST) 
                                             throws ArthikaException {
        // Serves top-of-book price requests; the reply class decides how the JSON body is mapped.
        PricesToBTxREST recv = RequestData(PricesToBTxREST.class, queryParamNames, queryParamValues, pathREST);
        if(recv.getCode() == 0) {
            return recv.getData();
        } else {
            throw new ArthikaException(recv.getCode(), recv.getMessage());
        }
    }
    
    /**
     * Make a REST GET request that returns a PricesFB.
     * @param queryParamNames Name of the parameters in the URL.
     * @param queryParamValues Value for the parameters in the URL.
     * @param pathREST Specify the URL.
     * @return If successful, value of the data. 
     * Otherwise, an exception is thrown.
     * @throws ArthikaException If the response carries a non-zero code,
     * with the code and message received.
     */
    public PricesFB PricesFBClientREST(String[] queryParamNames, String[] queryParamValues, String pathREST) 
                                           throws ArthikaException {
        // Same pattern as PricesToBClientREST with the PricesFB reply class.
        PricesFBTxREST recv = RequestData(PricesFBTxREST.class, queryParamNames, queryParamValues, pathREST);
        if(recv.getCode() == 0) {
            return recv.getData();
        } else {
            throw new ArthikaException(recv.getCode(), recv.getMessage());
        }
    }
    
    /**
     * Make a REST GET request that returns a Trade.
     * @param queryParamNames Name of the parameters in the URL.
     * @param queryParamValues Value for the parameters in the URL.
     * @param pathREST Specify the URL.
     * @return If successful, value of the data. 
     * Otherwise, an exception is thrown.
     * @throws ArthikaException If the response carries a non-zero code,
     * with the code and message received.
     */
    public Trade TradeClientREST(String[] queryParamNames, String[] queryParamValues, String pathREST) 
                                           throws ArthikaException {
        // A Trade is returned only when the code is 0, otherwise the server's code and message are
        // thrown.
        TradeTxREST recv = RequestData(TradeTxREST.class, queryParamNames, queryParamValues, pathREST);
        if(recv.getCode() == 0) {
            return recv.getData();
        } else {
            throw new ArthikaException(recv.getCode(), recv.getMessage());
        }
    }
    
    /**
     * Make a REST GET request that returns a ConfigData.
     * @param queryParamNames Name of the parameters in the URL.
     * @param queryParamValues Value for the parameters in the URL.
     * @param pathREST Specify the URL.
     * @return If successful, value of the data. 
     * Otherwise, an exception is thrown.
     * @throws ArthikaException If the response carries a non-zero code,
     * with the code and message received.
     */
    public ConfigData ConfigDataClientREST(String[] queryParamNames, String[] queryParamValues, String pathREST) 
                                           throws ArthikaException {
        // Used by the configuration wrapper to fetch the whole configuration in one request.
        ConfigDataTxREST recv = RequestData(ConfigDataTxREST.class, queryParamNames, queryParamValues, pathREST);
        if(recv.getCode() == 0) {
            return recv.getData();
        } else {
            throw new ArthikaException(recv.getCode(), recv.getMessage());
        }
    }
    
    /**
     * Make a REST GET request that returns a AccountingData.
     * @param queryParamNames Name of the parameters in the URL.
     * @param queryParamValues Value for the parameters in the URL.
     * @param pathREST Specify the URL.
     * @return If successful, value of the data. 
     * Otherwise, an exception is thrown.
     * @throws ArthikaException If the response carries a non-zero code,
     * with the code and message received.
     */
    public AccountingData AccountingDataClientREST(String[] queryParamNames, String[] queryParamValues, String pathREST) 
                                                       throws ArthikaException {
        // Used by the accounting wrapper for the full accounting record.
        AccountingDataTxREST recv = RequestData(AccountingDataTxREST.class, queryParamNames, queryParamValues, pathREST);
        if(recv.getCode() == 0) {
            return recv.getData();
        } else {
            throw new ArthikaException(recv.getCode(), recv.getMessage());
        }
    }
    
    /**
     * Generic over the reply class so one routine serves every typed method; it does not look at
     * the reply's code, which is left to the caller. A new Client is created and closed on every
     * call, so nothing is reused between requests.
     */
    private <T> T RequestData(Class<T> type, String[] queryParamNames, String[] queryParamValues, String pathREST) {
        /*  Instantiate the client  */
        Client client = ClientBuilder.newClient();
        /*  Create proxy to read the response  */ 
        WebTarget webTarget = client.target(BASE_URI).path(pathREST);
        // Building a Form first drops null values and groups repeated names, so the loop below
        // sends each name once with all of its values.
        Form form = getQueryOrFormParams(queryParamNames, queryParamValues);
        // Viewing the form as a multivalued map gives, for each name, the list of values added for
        // it.
        MultivaluedMap<String, String> map = form.asMap();
        // For names auID and pbID with values 5 and 12 this loop runs twice and adds auID=5 and
        // pbID=12 to the URL.
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            List<String> list = entry.getValue();
            // The list is copied to an array because queryParam takes its values as varargs.
            String[] values = list.toArray(new String[list.size()]);
            // WebTarget is immutable in JAX-RS and queryParam returns a new target, so the result
            // must be reassigned or the parameter is lost; the Object[] cast spreads the values as
            // separate arguments instead of passing one array.
            webTarget = webTarget.queryParam(entry.getKey(), (Object[])values);
        }
        /*  Read response  */
        try {
            // Asks for JSON and decodes the body into the requested class; a non-success HTTP
            // status or a body that cannot be mapped raises an unchecked JAX-RS exception instead
            // of returning.
            return webTarget.request(MediaType.APPLICATION_JSON).get(type);
        } finally {
            // The client is closed on every path, including when the request throws; the reply has
            // already been decoded into an object before this runs.
            client.close();
        }
    }
    
    /**
     * Used only by RequestData to turn the parallel arrays into a Form; empty arrays give an empty
     * form and a URL with no query.
     */
    private Form getQueryOrFormParams(String[] paramNames, String[] paramValues) {
        Form form = new Form();

        // Loops over the names, so paramValues must be at least as long as paramNames or the index
        // runs past its end; extra values are ignored.
        for (int i = 0; i < paramNames.length; i++) {
            // A null value removes that parameter from the request entirely rather than sending it
            // empty.
            if (paramValues[i] != null) {
                // Form.param adds to the form and returns it; a name passed twice keeps both
                // values, which become two query parameters with the same name.
                form = form.param(paramNames[i], paramValues[i]);
            }
        }
        return form;
    }
}

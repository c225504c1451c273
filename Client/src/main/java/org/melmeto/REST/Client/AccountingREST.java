/*
 * Wraps the server's accounting endpoints so callers can ask for equity, margins, profit and loss,
 * or a full accounting record with plain int IDs instead of building HTTP requests. Each method
 * builds a query made of the administrator unit ID and the portfolio broker ID, passes it with a
 * fixed path under "accounting/" to the shared ClientREST, and returns the decoded value. When the
 * server answers with a non-zero code, the resulting ArthikaException is rethrown as an
 * AccountingException with the same code and message. No state is kept between calls beyond the
 * ClientREST built in the constructor.
 */
package org.melmeto.REST.Client;

import org.melmeto.API.AccountingData;
import org.melmeto.Exceptions.AccountingException;
import org.melmeto.Exceptions.ArthikaException;

public class AccountingREST {
    
    /**
     * Built once from the base URI and reused by every method; it holds only that URI, so each
     * call opens and closes its own HTTP client and no connection is shared between calls.
     */
    private final ClientREST clientREST;
    
    public AccountingREST(String BASE_URI) {
        // The base URI is passed through unchanged; every path used below is appended to it, so
        // for example "accounting/equity" is requested at BASE_URI followed by that path.
        clientREST = new ClientREST(BASE_URI);
    }
    
    /**
     * Get the equity of a portfolio in the broker's account.
     * @param auID ID of the administrator unit.
     * @param pbID ID of the portfolio broker.
     * @return Equity of the portfolio in the broker's account.
     * @throws AccountingException When there is an error in the REST package.
     */
    public double getEquity(int auID, int pbID) throws AccountingException {
        // Names and values are paired by position, and ClientREST relies on the values array being
        // at least as long as the names array; for auID 5 and pbID 12 the request carries auID=5
        // and pbID=12.
        String[] queryParamNames = { "auID", "pbID" };
        // Integer.toString never returns null, so neither parameter is ever dropped by the null
        // filter in ClientREST.
        String[] queryParamValues = { Integer.toString(auID), Integer.toString(pbID) };
        try {
            // DoubleClientREST returns the data field only when the response code is 0; any other
            // code arrives here as an ArthikaException.
            return clientREST.DoubleClientREST(queryParamNames, queryParamValues, "accounting/equity");
        } catch(ArthikaException ex) {
            // Only the code and message are carried over, so a caller reads the same server code
            // from AccountingException; the original exception is not attached as a cause.
            throw new AccountingException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the used margin of a portfolio in the broker's account.
     * @param auID ID of the administrator unit.
     * @param pbID ID of the portfolio broker.
     * @return Used margin of the portfolio.
     * @throws AccountingException When there is an error in the REST package.
     */
    public double getUsedMargin(int auID, int pbID) throws AccountingException {
        String[] queryParamNames = { "auID", "pbID" };
        String[] queryParamValues = { Integer.toString(auID), Integer.toString(pbID) };
        try {
            // Same two parameters as getEquity; only the path differs, so the server decides which
            // margin figure the double holds.
            return clientREST.DoubleClientREST(queryParamNames, queryParamValues, "accounting/usedMargin");
        } catch(ArthikaException ex) {
            throw new AccountingException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the reserve margin of a portfolio in the broker's account.
     * @param auID ID of the administrator unit.
     * @param pbID ID of the portfolio broker.
     * @return Reserve margin of the portfolio in the broker's account.
     * @throws AccountingException When there is an error in the REST package.
     */
    public double getReserveMargin(int auID, int pbID) throws AccountingException {
        String[] queryParamNames = { "auID", "pbID" };
        String[] queryParamValues = { Integer.toString(auID), Integer.toString(pbID) };
        try {
            // A transport failure or a non-success HTTP status is raised by the JAX-RS client as
            // an unchecked exception, which passes through this catch untouched.
            return clientREST.DoubleClientREST(queryParamNames, queryParamValues, "accounting/reserveMargin");
        } catch(ArthikaException ex) {
            throw new AccountingException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the equity of all portfolios of the administrator unit in all the brokers'
     * accounts.
     * @param auID ID of the administrator unit.
     * @param pbID ID of the portfolio broker.
     * @return Equity of all portfolios of the administrator unit in all the brokers'
     * accounts.
     * @throws AccountingException When there is an error in the REST package.
     */
    public double getGlobalEquity(int auID, int pbID) throws AccountingException {
        String[] queryParamNames = { "auID", "pbID" };
        // Both IDs are sent even though the result covers all brokers' accounts; what the server
        // does with pbID here is decided on its side.
        String[] queryParamValues = { Integer.toString(auID), Integer.toString(pbID) };
        try {
            return clientREST.DoubleClientREST(queryParamNames, queryParamValues, "accounting/globalEquity");
        } catch(ArthikaException ex) {
            throw new AccountingException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the profit and loss of a portfolio in the broker's account.
     * @param auID ID of the administrator unit.
     * @param pbID ID of the portfolio broker.
     * @return Profit and loss of a portfolio in the broker's account.
     * @throws AccountingException When there is an error in the REST package.
     */
    public double getProfitAndLoss(int auID, int pbID) throws AccountingException {
        String[] queryParamNames = { "auID", "pbID" };
        String[] queryParamValues = { Integer.toString(auID), Integer.toString(pbID) };
        try {
            // The returned double is whatever the server put in the data field; a value of 0.0
            // with code 0 is a valid result, not an error.
            return clientREST.DoubleClientREST(queryParamNames, queryParamValues, "accounting/profitAndLoss");
        } catch(ArthikaException ex) {
            throw new AccountingException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the profit and loss of all portfolios of the administrator unit in all
     * the brokers' accounts.
     * @param auID ID of the administrator unit.
     * @param pbID ID of the portfolio broker.
     * @return Profit and loss of all portfolios of the administrator unit in all
     * the brokers' accounts.
     * @throws AccountingException When there is an error in the REST package.
     */
    public double getGlobalProfitAndLoss(int auID, int pbID) throws AccountingException {
        String[] queryParamNames = { "auID", "pbID" };
        String[] queryParamValues = { Integer.toString(auID), Integer.toString(pbID) };
        try {
            // Same pairing and error mapping as getProfitAndLoss, pointed at the global endpoint.
            return clientREST.DoubleClientREST(queryParamNames, queryParamValues, "accounting/globalProfitAndLoss");
        } catch(ArthikaException ex) {
            throw new AccountingException(ex.getCode(), ex.getMessage());
        }
    }
    
    /**
     * Get the accounting information of the portfolio in the broker's account.
     * @param auID ID of the administrator unit.
     * @param pbID ID of the portfolio broker.
     * @return Accounting information of the portfolio in the broker's account.
     * @throws AccountingException When there is an error in the REST package.
     */
    public AccountingData getAccounting(int auID, int pbID) throws AccountingException {
        String[] queryParamNames = { "auID", "pbID" };
        String[] queryParamValues = { Integer.toString(auID), Integer.toString(pbID) };
        try {
            // Unlike the other methods this one decodes a whole AccountingData object in a single
            // request rather than one number per call.
            return clientREST.AccountingDataClientREST(queryParamNames, queryParamValues, "accounting/accounting");
        } catch(ArthikaException ex) {
            // Errors are translated the same way as in the single-value methods, so callers handle
            // one exception type for the whole class.
            throw new AccountingException(ex.getCode(), ex.getMessage());
        }
    }
    
}

/*
 * Builds each trade request by packing the arguments, followed by user and password, into parallel
 * name and value arrays. It then sends them to a path under trades/ through its own ClientREST.
 * Order placement and lookups return a Trade, while modify, cancel, count and id queries return an
 * int. Every method rethrows a client failure as a TradesException with the same code and message.
 * The Trade-taking overloads read only the trade's ID. The one exception is getTradeInfo(Trade),
 * which also writes result, status and price back into the object.
 */
package org.melmeto.REST.Client;

import org.melmeto.API.Trade;
import org.melmeto.Exceptions.ArthikaException;
import org.melmeto.Exceptions.TradesException;

/**
 * Implements trades methods (using REST)
 */


public class TradesREST {
    /**
     * Each TradesREST creates and keeps its own ClientREST.
     */
    private final ClientREST clientREST;
    
    public TradesREST(String BASE_URI) {

        clientREST = new ClientREST(BASE_URI);
    }


    public Trade sendMarketTrade(byte side, byte timeInForce, int amount, int tiId, byte security, String user, String password) throws TradesException {

        // Market orders carry no price. The seven names line up position by position with the
        // seven values below, and the credentials come last.
        String[] queryParamNames = {"side", "timeInForce", "amount", "tiId", "security", "user", "password"};
        // Numbers are sent as signed decimal strings. User and password go in exactly as given.
        String[] queryParamValues = {Byte.toString(side), Byte.toString(timeInForce), Integer.toString(amount), Integer.toString(tiId), Byte.toString(security), user, password};
        
        try {
            
            return clientREST.TradeClientREST(queryParamNames, queryParamValues, "trades/marketTrade");
        } catch (ArthikaException ex) {

            // Only the code and message carry over. The original exception is not chained as a
            // cause.
            throw new TradesException(ex.getCode(), ex.getMessage());
        }
    }


    public Trade sendLimitTrade(byte side, byte timeInForce, int price, int amount, int tiId, byte security, String user, String password) throws TradesException {

        // Same layout as the market order with price inserted third, so both arrays now hold eight
        // entries.
        String[] queryParamNames = {"side", "timeInForce", "price", "amount", "tiId", "security", "user", "password"};
        String[] queryParamValues = {Byte.toString(side), Byte.toString(timeInForce), Integer.toString(price), Integer.toString(amount), Integer.toString(tiId), Byte.toString(security), user, password};
        
        try {
            
            return clientREST.TradeClientREST(queryParamNames, queryParamValues, "trades/limitTrade");
        } catch (ArthikaException ex) {

            throw new TradesException(ex.getCode(), ex.getMessage());
        }
    }


    public int modifyLimitTrade(Trade trade, int price, int amount, String user, String password) throws TradesException {

        String[] queryParamNames = {"id", "price", "amount", "user", "password"};
        // The id comes from trade.getID(), but price and amount come from the arguments rather
        // than from the trade. The caller can send new values without changing the object.
        String[] queryParamValues = {Integer.toString(trade.getID()), Integer.toString(price), Integer.toString(amount), user, password};
        
        try {
            
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "trades/modifyLimitTrade");
        } catch (ArthikaException ex) {

             throw new TradesException(ex.getCode(), ex.getMessage());
        }
    }


    public int modifyLimitTrade(int tradeID, int price, int amount, String user, String password) throws TradesException {

        String[] queryParamNames = {"id", "price", "amount", "user", "password"};
        // Builds the same request as the Trade overload, starting from a bare id.
        String[] queryParamValues = {Integer.toString(tradeID), Integer.toString(price), Integer.toString(amount), user, password};
        
        try {
            
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "trades/modifyLimitTrade");
        } catch (ArthikaException ex) {

             throw new TradesException(ex.getCode(), ex.getMessage());
        }
    }


    public int modifyMarketTrade(Trade trade, int amount, String user, String password) throws TradesException {

        // Market modifications send no price, only id, amount and credentials.
        String[] queryParamNames = {"id", "amount", "user", "password"};
        String[] queryParamValues = {Integer.toString(trade.getID()), Integer.toString(amount), user, password};
        
        try {
            
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "trades/modifyMarketTrade");
        } catch (ArthikaException ex) {

            throw new TradesException(ex.getCode(), ex.getMessage());
        }
    }
    

    public int modifyMarketTrade(int tradeID, int amount, String user, String password) throws TradesException {

        String[] queryParamNames = {"id", "amount", "user", "password"};
        String[] queryParamValues = {Integer.toString(tradeID), Integer.toString(amount), user, password};
        
        try {
            
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "trades/modifyMarketTrade");
        } catch (ArthikaException ex) {

            throw new TradesException(ex.getCode(), ex.getMessage());
        }
    }
    

    public int cancelTrade(Trade trade, String user, String password) throws TradesException {

        String[] queryParamNames = {"id", "user", "password"};
        // Only the ID is read, and the cancel result is returned rather than stored in the trade.
        String[] queryParamValues = {Integer.toString(trade.getID()), user, password};
        
        try {
            
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "trades/cancelTrade");
        } catch (ArthikaException ex) {

            throw new TradesException(ex.getCode(), ex.getMessage());
        }
    }


    public int cancelTrade(int tradeID, String user, String password) throws TradesException {

        String[] queryParamNames = {"id", "user", "password"};
        String[] queryParamValues = {Integer.toString(tradeID), user, password};
        
        try {
            
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "trades/cancelTrade");
        } catch (ArthikaException ex) {

            throw new TradesException(ex.getCode(), ex.getMessage());
        }
    }


    public int getTradesAlive(String user, String password) throws TradesException {

        String[] queryParamNames = {"user", "password"};
        // The credentials are the only parameters. The int returned is taken as the count of live
        // trades.
        String[] queryParamValues = {user, password};
        
        try {
            
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "trades/tradesAlive");
        } catch (ArthikaException ex) {

            throw new TradesException(ex.getCode(), ex.getMessage());
        }
    }
    
    

    public Trade getTradeAliveInfo(int tradeID, String user, String password) throws TradesException {

        String[] queryParamNames = {"id", "user", "password"};
        String[] queryParamValues = {Integer.toString(tradeID), user, password};
        
        try {
            
            // Uses the tradeAliveInfo path. getTradeHistoricInfo below uses tradeHistoricInfo with
            // the same id, user and password layout.
            return clientREST.TradeClientREST(queryParamNames, queryParamValues, "trades/tradeAliveInfo");
        } catch (ArthikaException ex) {

            throw new TradesException(ex.getCode(), ex.getMessage());
        }
    }
    

    public Trade getTradeHistoricInfo(int tradeID, String user, String password) throws TradesException {

        String[] queryParamNames = {"id", "user", "password"};
        String[] queryParamValues = {Integer.toString(tradeID), user, password};
        
        try {
            
            return clientREST.TradeClientREST(queryParamNames, queryParamValues, "trades/tradeHistoricInfo");
        } catch (ArthikaException ex) {

            throw new TradesException(ex.getCode(), ex.getMessage());
        }
     
    }
    

    public void getTradeInfo(Trade trade, String user, String password) throws TradesException {

        String[] queryParamNames = {"id", "user", "password"};
        String[] queryParamValues = {Integer.toString(trade.getID()), user, password};
                
        // Declared outside the try so the copy below runs only after a successful call. A thrown
        // exception leaves the passed trade unchanged.
        Trade ret;
        
        try {
            
            ret = clientREST.TradeClientREST(queryParamNames, queryParamValues, "trades/tradeInfo");
        } catch (ArthikaException ex) {

            throw new TradesException(ex.getCode(), ex.getMessage());
        }
        
        // Only result, status and price are copied. The id, side, amount and other fields keep
        // what the caller set.
        trade.setResult(ret.getResult());
        trade.setStatus(ret.getStatus());
        trade.setPrice(ret.getPrice());
    }

    public Trade getTradeInfo(int tradeID, String user, String password) throws TradesException {

        String[] queryParamNames = {"id", "user", "password"};
        String[] queryParamValues = {Integer.toString(tradeID), user, password};
        
        try {
            
            // The id-based variant returns the decoded Trade instead of filling an existing one.
            return clientREST.TradeClientREST(queryParamNames, queryParamValues, "trades/tradeInfo");
        } catch (ArthikaException ex) {

            throw new TradesException(ex.getCode(), ex.getMessage());
        }
    }
    

    public int getTradeAliveId(int index, String user, String password) throws TradesException {

        String[] queryParamNames = {"id", "user", "password"};
        // The index is sent under the parameter name id, the same name the other calls use for a
        // trade ID.
        String[] queryParamValues = {Integer.toString(index), user, password};
        
        try {
            
            return clientREST.IntegerClientREST(queryParamNames, queryParamValues, "trades/tradeAliveId");
        } catch (ArthikaException ex) {

            throw new TradesException(ex.getCode(), ex.getMessage());
        }
    }
}

/*
 * Provides one entry point that forwards each call to one of five per-area REST helpers, all built
 * from the same base URI in the constructor. Most methods pass their arguments straight through,
 * and the helper's area-specific checked exception propagates unchanged. A few methods add routing
 * logic. A side code of 2 selects the ask variant of a price call and any other code selects the
 * bid one. A trade type of 1 selects the market call, and every other value is treated as a limit
 * trade. The int overloads cast side and time in force to byte before forwarding, and the
 * Trade-based methods read fields from the passed object or write server results back into it.
 */
package org.melmeto.REST.Client;

import org.melmeto.API.AccountingData;
import org.melmeto.API.AssetExposure;
import org.melmeto.API.ConfigData;
import org.melmeto.API.PricesFB;
import org.melmeto.API.PricesToB;
import org.melmeto.API.SecurityExposure;
import org.melmeto.API.Trade;
import org.melmeto.Exceptions.AccountingException;
import org.melmeto.Exceptions.ConfigException;
import org.melmeto.Exceptions.ExposuresException;
import org.melmeto.Exceptions.PricesException;
import org.melmeto.Exceptions.TradesException;

/**
 * Implements all necessary methods for Arthika Library communication with the Arthika server (using REST)
 */


public class MapREST {
    private final String BASE_URI;
    private final AccountingREST accountingREST;
    private final ConfigREST configREST;
    private final PricesREST pricesREST;
    private final ExposuresREST exposuresREST;
    private final TradesREST tradesREST;
    
    /**
     * Builds all five helpers eagerly from one base URI, so every area talks to the same server.
     * The fields are final, so no helper is ever created lazily or replaced afterwards.
     */
    public MapREST(String BASE_URI) {

        this.BASE_URI = BASE_URI;
        accountingREST = new AccountingREST(BASE_URI);
        configREST = new ConfigREST(BASE_URI);
        pricesREST = new PricesREST(BASE_URI);
        exposuresREST = new ExposuresREST(BASE_URI);
        tradesREST = new TradesREST(BASE_URI);
    }
    

    // ConfigREST methods
    
    public int getNumberOfPB() throws ConfigException {

        // Config lookups are pass-throughs. Any error is raised by ConfigREST as a ConfigException
        // and reaches the caller unchanged.
        return configREST.getNumberOfPB();
    }


    public int getPBIndexFromID(int id) throws ConfigException {

        return configREST.getPBIndexFromID(id);
    }


    public int getPBIDFromIndex(int pbindex) throws ConfigException {

        return configREST.getPBIDFromIndex(pbindex);
    }


    public String getPBNameFromID(int id) throws ConfigException {

        return configREST.getPBNameFromID(id);
    }


    public String getPBNameFromIndex(int pbindex) throws ConfigException {

        return configREST.getPBNameFromIndex(pbindex);
    }


    public int getNumberOfTI() throws ConfigException {

        return configREST.getNumberOfTI();
    }


    public int getTIIDFromTIIndex(int tiIndex) throws ConfigException {

        return configREST.getTIIDFromTIIndex(tiIndex);
    }


    public int getTIIndexFromTIID(int id) throws ConfigException {

        return configREST.getTIIndexFromTIID(id);
    }


    public String getTINameFromTIIndex(int tiIndex) throws ConfigException {

        return configREST.getTINameFromTIIndex(tiIndex);
    }


    public String getTINameFromTIID(int id) throws ConfigException {

        return configREST.getTINameFromTIID(id);
    }


    public int getPBFromTIIndex(int tiIndex) throws ConfigException {

        return configREST.getPBFromTIIndex(tiIndex);
    }


    public int getPBFromTIID(int id) throws ConfigException {

        return configREST.getPBFromTIID(id);
    }


    public int getAUId(String user, String password) throws ConfigException {

        // The credentials are forwarded as given, with no local check for null or empty values.
        return configREST.getAUId(user, password);
    }


    public int getDecPosSecurity(byte security) throws ConfigException {

        return configREST.getDecPosSecurity(security);
    }


    public ConfigData getConfig(String user, String password) throws ConfigException {

        // Takes the same user and password pair as getAUId and returns the whole ConfigData from a
        // single forwarded call.
        return configREST.getConfig(user, password);
    }

    
    // PricesREST methods

    public PricesToB getTOB(byte security, byte side) throws PricesException {
        
        // Side code 2 picks the ask endpoint. Every other value, including out-of-range codes such
        // as 0 or 3, falls through to the bid endpoint, so a bad side never fails locally.
        if (side == 2) { // ask side

            return pricesREST.getTOB_ask(security);
        } else {
            
            return pricesREST.getTOB_bid(security);
        }
    }


    public PricesToB getTOB(byte security) throws PricesException {

        // With no side argument, the request goes to the combined top-of-book call rather than to
        // either side-specific one.
        return pricesREST.getTOB(security);
    }


    public PricesFB getFBA(byte security, int ti, int numPrices, byte side) throws PricesException {
        
        // Uses the same side rule as getTOB: 2 routes to getFBA_ask and anything else to
        // getFBA_bid. Security, ti and numPrices are forwarded unchanged.
        if (side == 2) { // ask side

            return pricesREST.getFBA_ask(security, ti, numPrices);
        } else {
            
            return pricesREST.getFBA_bid(security, ti, numPrices);
        }

    }


    public PricesFB getFBA(byte security, int ti, int numPrices) throws PricesException {

        // The sideless depth request goes to the combined getFBA call.
        return pricesREST.getFBA(security, ti, numPrices);
    }


    public double getPricesBookAsset(byte asset) throws PricesException {

        return pricesREST.getPricesBookAsset(asset);
    }


    public double getPricesBookSecurity(byte security) throws PricesException {

        return pricesREST.getPricesBookSecurity(security);
    }


    // ExposuresREST methods

    public AssetExposure getAssetExposure(int auID, int pbID, byte asset) throws ExposuresException {

        // Exposure queries are forwarded as they are. The per-PB variants take both auID and pbID,
        // while the global variants take only auID.
        return exposuresREST.getAssetExposure(auID, pbID, asset);
    }


    public SecurityExposure getSecurityExposure(int auID, int pbID, byte security) throws ExposuresException {

        return exposuresREST.getSecurityExposure(auID, pbID, security);
    }


    public AssetExposure getTotalAssetExposure(int auID, int pbID, byte asset) throws ExposuresException {

        return exposuresREST.getTotalAssetExposure(auID, pbID, asset);
    }


    public AssetExposure getGlobalAssetExposure(int auID, byte asset) throws ExposuresException {

        return exposuresREST.getGlobalAssetExposure(auID, asset);
    }


    public SecurityExposure getGlobalSecurityExposure(int auID, byte security) throws ExposuresException {

        return exposuresREST.getGlobalSecurityExposure(auID, security);
    }


    public AssetExposure getGlobalTotalAssetExposure(int auID, byte asset) throws ExposuresException {

        return exposuresREST.getGlobalTotalAssetExposure(auID, asset);
    }


    // AccountingREST methods

    public double getEquity(int auID, int pbID) throws AccountingException {

        // Each accounting getter makes its own forwarded call with the same auID and pbID pair.
        // Reading several figures this way means several separate calls.
        return accountingREST.getEquity(auID, pbID);
    }


    public double getUsedMargin(int auID, int pbID) throws AccountingException {

        return accountingREST.getUsedMargin(auID, pbID);
    }

    
    public double getReserveMargin(int auID, int pbID) throws AccountingException {

        return accountingREST.getReserveMargin(auID, pbID);
    }


    public double getGlobalEquity(int auID, int pbID) throws AccountingException {

        return accountingREST.getGlobalEquity(auID, pbID);
    }


    public double getProfitAndLoss(int auID, int pbID) throws AccountingException  {

        return accountingREST.getProfitAndLoss(auID, pbID);
    }


    public double getGlobalProfitAndLoss(int auID, int pbID) throws AccountingException  {

        return accountingREST.getGlobalProfitAndLoss(auID, pbID);
    }


    public AccountingData getAccounting(int auID, int pbID) throws AccountingException  {

        // Returns the AccountingData built by AccountingREST from one forwarded call.
        return accountingREST.getAccounting(auID, pbID);
    }

// TradesREST methods

    /**
     * Send a trade using byte attributes
     */
    public Trade sendTrade(byte tradeType, byte side, byte timeInForce, int price, int amount, int tiId, byte security, String user, String password) throws TradesException {

        // Trade type 1 routes to a market order and drops price entirely. Every other value,
        // including 0 or an unknown code, is sent as a limit order with price included. For
        // example, type 2 with price 105000 calls sendLimitTrade with 105000, while type 1 with
        // the same price sends no price.
        if (tradeType == 1) { // market trade

            return tradesREST.sendMarketTrade(side, timeInForce, amount, tiId, security, user, password);
        } else { // LIMIT_TRADE by default
            
            return tradesREST.sendLimitTrade(side, timeInForce, price, amount, tiId, security, user, password);
        }
    }


    /**
     * Send a trade using integer attributes
     */
    public Trade sendTrade(int tradeType, int side, int timeInForce, int price, int amount, int tiId, byte security, String user, String password) throws TradesException {

        // tradeType is compared as an int before any cast, so 257 counts as a limit trade even
        // though it would narrow to 1.
        if (tradeType == 1) { // market trade

            // The cast keeps only the low 8 bits, so side 2 stays 2, 258 becomes 2 and 200 becomes
            // -56, and that narrowed value is what gets sent.
            return tradesREST.sendMarketTrade((byte)side, (byte)timeInForce, amount, tiId, security, user, password);
        } else { // LIMIT_TRADE by default
            
            return tradesREST.sendLimitTrade((byte)side, (byte)timeInForce, price, amount, tiId, security, user, password);
        }
    }


    /**
     * Send a Market trade using byte attributes
     */
    public Trade sendMarketTrade(byte side, byte timeInForce, int amount, int tiId, byte security, String user, String password) throws TradesException {

        return tradesREST.sendMarketTrade(side, timeInForce, amount, tiId, security, user, password);
    }


    /**
     * Send a Market trade using integer attributes
     */
    public Trade sendMarketTrade(int side, int timeInForce, int amount, int tiId, byte security, String user, String password) throws TradesException {

        // Uses the same narrowing as the int sendTrade. Amount and tiId stay int.
        return tradesREST.sendMarketTrade((byte)side, (byte)timeInForce, amount, tiId, security, user, password);
    }


    /**
     * Send a Limit trade using byte attributes
     */
    public Trade sendLimitTrade(byte side, byte timeInForce, int price, int amount, int tiId, byte security, String user, String password) throws TradesException {

        return tradesREST.sendLimitTrade(side, timeInForce, price, amount, tiId, security, user, password);
    }


    /**
     * Send a Limit trade using integer attributes
     */
    public Trade sendLimitTrade(int side, int timeInForce, int price, int amount, int tiId, byte security, String user, String password) throws TradesException {

        // Side and time in force are cast to byte as in the other int overloads. Price and amount
        // pass unchanged.
        return tradesREST.sendLimitTrade((byte)side, (byte)timeInForce, price, amount, tiId, security, user, password);
    }
    

    /**
     * Send a trade using trade type
     */    
    public Trade sendTrade(Trade trade, String user, String password) throws TradesException {

        // Routing uses the object's own trade type. The object is only read here: the server's
        // answer comes back as a new Trade and is not written into this one.
        if (trade.getTradeType() == 1) { // market trade

            // The side and time in force getters are cast to byte before forwarding, just as in
            // the int overloads.
            return tradesREST.sendMarketTrade((byte)trade.getSide(), (byte)trade.getTimeInForce(), trade.getAmount(), trade.getTiId(), trade.getSecurity(), user, password);
        } else { // LIMIT_TRADE by default
            
            return tradesREST.sendLimitTrade((byte)trade.getSide(), (byte)trade.getTimeInForce(), trade.getPrice(), trade.getAmount(), trade.getTiId(), trade.getSecurity(), user, password);
        }
    }


    /**
     * Modify a trade
     */
    public int modifyTrade(Trade trade, String user, String password) throws TradesException {

        // Routes on the trade's type like sendTrade. Type 1 sends only the amount, and any other
        // type also sends the price. TradesREST reads the id from the object, and the int returned
        // is whatever the server answers.
        if (trade.getTradeType() == 1) { // market trade

            return tradesREST.modifyMarketTrade(trade, trade.getAmount(), user, password);
        } else { // LIMIT_TRADE by default
            
            return tradesREST.modifyLimitTrade(trade, trade.getPrice(), trade.getAmount(), user, password);
        }
    }


    /**
     * Modify a Market trade using its id
     */
    public int modifyMarketTrade(int tradeID, int amount, String user, String password) throws TradesException {
        
        return tradesREST.modifyMarketTrade(tradeID, amount, user, password);
    }


    /**
     * Modify a Limit trade using its id
     */
    public int modifyLimitTrade(int tradeID, int price, int amount, String user, String password) throws TradesException {
        
        return tradesREST.modifyLimitTrade(tradeID, price, amount, user, password);
    }


    /**
     * Cancel a trade
     */
    public int cancelTrade(Trade trade, String user, String password) throws TradesException {

        // TradesREST reads only the trade's ID from the object, and the object is not updated with
        // the cancel result.
        return tradesREST.cancelTrade(trade, user, password);
    }


    /**
     * Cancel a trade using its id
     */
    public int cancelTrade(int tradeID, String user, String password) throws TradesException {
        
        return tradesREST.cancelTrade(tradeID, user, password);
    }


    /**
     * Get total number of trades alive
     */
    public int getTradesAlive(String user, String password) throws TradesException {

        return tradesREST.getTradesAlive(user, password);
    }


    /**
     * Returns a trade alive using its id 
     */
    public Trade getTradeAliveInfo(int tradeID, String user, String password) throws TradesException {
        
        return tradesREST.getTradeAliveInfo(tradeID, user, password);
    }
    
    
    /**
     * Fill trade requested with its result, status and price
     */
    public void getTradeAliveInfo(Trade trade, String user, String password) throws TradesException {

        // Forwards to TradesREST.getTradeInfo, so it queries the trades/tradeInfo path and behaves
        // like getTradeInfo(Trade) below: result, status and price on the passed object are
        // overwritten.
        tradesREST.getTradeInfo(trade, user, password);
    }


    /**
     * Returns a trade from the past, using its id
     */
    public Trade getTradeHistoricInfo(int tradeID, String user, String password) throws TradesException {
        
        return tradesREST.getTradeHistoricInfo(tradeID, user, password);
    }

    
    /**
     * Fill trade from the past, using its id 
     */
    public void getTradeHistoricInfo(Trade trade, String user, String password) throws TradesException {

        // Fetches a fresh Trade by the object's ID. If this call throws, nothing below runs and
        // the caller's object stays untouched.
        Trade ret = tradesREST.getTradeHistoricInfo(trade.getID(), user, password);
        // Only result, status and price are copied. Every other field of the caller's trade keeps
        // its local value.
        trade.setResult(ret.getResult());
        trade.setStatus(ret.getStatus());
        trade.setPrice(ret.getPrice());
    }


    /**
     * Get a trade's info, filling the trade requested
     */
    public void getTradeInfo(Trade trade, String user, String password) throws TradesException {

        tradesREST.getTradeInfo(trade, user, password);
    }


    /**
     * Get a trade's info using its id
     */
    public Trade getTradeInfo(int tradeID, String user, String password) throws TradesException {

      return tradesREST.getTradeInfo(tradeID, user, password);
    }


    /**
     * Get trade id
     */
    public int getTradeAliveId(int index, String user, String password) throws TradesException {
        
        // The index is passed straight through, and TradesREST sends it under the query name id.
        return tradesREST.getTradeAliveId(index, user, password);
    }
}

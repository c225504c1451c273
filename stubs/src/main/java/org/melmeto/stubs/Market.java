package org.melmeto.stubs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntPredicate;

import org.melmeto.API.AccountingData;
import org.melmeto.API.PricesFB;
import org.melmeto.API.Trade;

/**
 * In-memory state of the stand-in trading server (users, brokers, instruments, securities, assets,
 * books, accounting rows and the trades sent to it) and the plain rules that answer from it.
 */
class Market {

    static final int MARKET = 1;
    static final int LIMIT = 2;
    static final int BUY = 1;
    static final int ALIVE = 1;
    static final int FILLED = 2;
    static final int CANCELLED = 3;

    private final String[] users = { "demo", "trader2" };
    private final String[] passwords = { "demo", "pass2" };
    private final int[] userAUs = { 1, 2 };

    final int[] pbIds = { 10, 20 };
    final String[] pbNames = { "Broker A", "Broker B" };
    final int[] tiIds = { 101, 201 };
    final String[] tiNames = { "Broker A FX", "Broker B FX" };
    final int[] tiBrokers = { 10, 20 };

    private final int[] securities = { 1, 2 };
    private final int[] baseAssets = { 1, 2 };
    private final int[] decPos = { 2, 0 };
    private final PricesFB[] books = {
        book(1, new int[] { 11000, 10999, 10998 }, new int[] { 11002, 11003, 11004 }, 100),
        book(2, new int[] { 15000, 14999, 14998 }, new int[] { 15003, 15004, 15005 }, 10) };
    private final int[] assets = { 1, 2, 3 };
    private final double[] assetPrices = { 1.1, 1.0, 0.0067 };

    private final int[][] accountKeys = { { 1, 10 }, { 1, 20 }, { 2, 10 } };
    private final AccountingData[] accounts = {
        account(10000, 1500, 500, 250), account(5000, 800, 200, -100), account(2000, 0, 0, 0) };

    /** Trade id n is at place n - 1; owners holds the place of its user in users. */
    private final List<Trade> trades = new ArrayList<>();
    private final List<Integer> owners = new ArrayList<>();

    private static PricesFB book(int security, int[] bid, int[] ask, int lot) {
        PricesFB book = new PricesFB();
        book.setSecurity((byte) security);
        book.setBid(bid);
        book.setBidAmount(new int[] { lot, 2 * lot, 3 * lot });
        book.setAsk(ask);
        book.setAskAmount(new int[] { lot, 2 * lot, 3 * lot });
        return book;
    }

    private static AccountingData account(double equity, double usedMargin, double reserveMargin,
                                          double profitAndLoss) {
        AccountingData account = new AccountingData();
        account.setEquity(equity);
        account.setUsedMargin(usedMargin);
        account.setReserveMargin(reserveMargin);
        account.setProfitAndLoss(profitAndLoss);
        return account;
    }

    /**
     * Find a value among ids.
     * @return Its place, or a refusal naming what was not known.
     */
    private static int indexOf(int[] ids, int value, String what) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == value) {
                return i;
            }
        }
        throw new Refusal(Refusal.UNKNOWN, "unknown " + what + ": " + value);
    }

    /**
     * Check a place among length ones.
     * @return The index, or a refusal naming what was not known.
     */
    static int place(int length, int index, String what) {
        if (index < 0 || index >= length) {
            throw new Refusal(Refusal.UNKNOWN, "unknown " + what + ": " + index);
        }
        return index;
    }

    int pbIndex(int id) {
        return indexOf(pbIds, id, "portfolio broker ID");
    }

    int tiIndex(int id) {
        return indexOf(tiIds, id, "trading instrument ID");
    }

    private int securityIndex(int security) {
        return indexOf(securities, security, "security");
    }

    private int assetIndex(int asset) {
        return indexOf(assets, asset, "asset");
    }

    private void checkAdminUnit(int auID) {
        indexOf(userAUs, auID, "admin unit");
    }

    /** The place of a user, or a refusal when the user or password is wrong. */
    private int login(String user, String password) {
        for (int i = 0; i < users.length; i++) {
            if (users[i].equals(user) && passwords[i].equals(password)) {
                return i;
            }
        }
        throw new Refusal(Refusal.LOGIN, "unknown user or wrong password: " + user);
    }

    int auId(String user, String password) {
        return userAUs[login(user, password)];
    }

    int decPos(byte security) {
        return decPos[securityIndex(security)];
    }

    PricesFB book(byte security) {
        return books[securityIndex(security)];
    }

    double assetPrice(byte asset) {
        return assetPrices[assetIndex(asset)];
    }

    /** Securities that are the given one. */
    IntPredicate ofSecurity(byte security) {
        securityIndex(security);
        return s -> s == security;
    }

    /** Securities whose base asset is the given one. */
    IntPredicate ofAsset(byte asset) {
        assetIndex(asset);
        return s -> baseAssets[securityIndex(s)] == asset;
    }

    /** The accounting row of (auID, pbID). */
    AccountingData account(int auID, int pbID) {
        checkAdminUnit(auID);
        pbIndex(pbID);
        for (int i = 0; i < accountKeys.length; i++) {
            if (accountKeys[i][0] == auID && accountKeys[i][1] == pbID) {
                return accounts[i];
            }
        }
        throw new Refusal(Refusal.UNKNOWN, "no account of admin unit " + auID + " at broker " + pbID);
    }

    /** The accounting rows of an admin unit over all brokers. */
    List<AccountingData> accounts(int auID) {
        checkAdminUnit(auID);
        List<AccountingData> rows = new ArrayList<>();
        for (int i = 0; i < accountKeys.length; i++) {
            if (accountKeys[i][0] == auID) {
                rows.add(accounts[i]);
            }
        }
        return rows;
    }

    /**
     * Take a new trade of the user: it is alive until it fills.
     * @return The trade as it stands after the first try to fill it.
     */
    synchronized Trade send(String user, String password, int tradeType, byte side, byte timeInForce,
                            int price, int amount, int tiId, byte security) {
        int owner = login(user, password);
        tiIndex(tiId);
        book(security);
        Trade trade = new Trade();
        trade.setID(trades.size() + 1);
        trade.setTradeType(tradeType);
        trade.setSide(side);
        trade.setTimeInForce(timeInForce);
        trade.setPrice(price);
        trade.setAmount(amount);
        trade.setTiId(tiId);
        trade.setSecurity(security);
        trade.setStatus(ALIVE);
        trades.add(trade);
        owners.add(owner);
        fill(trade);
        return trade;
    }

    /**
     * Fill an alive trade at once when it is a market trade or its limit reaches the best opposite
     * price, and the amount at that level covers it.
     */
    private void fill(Trade trade) {
        if (trade.getStatus() != ALIVE) {
            return;
        }
        PricesFB book = book(trade.getSecurity());
        boolean buy = trade.getSide() == BUY;
        int best = buy ? book.getAsk()[0] : book.getBid()[0];
        int bestAmount = buy ? book.getAskAmount()[0] : book.getBidAmount()[0];
        boolean reaches = trade.getTradeType() == MARKET || (buy ? trade.getPrice() >= best : trade.getPrice() <= best);
        if (reaches && trade.getAmount() <= bestAmount) {
            trade.setStatus(FILLED);
            trade.setPrice(best);
            trade.setResult(trade.getAmount());
        }
    }

    /**
     * Change an alive trade of the user, then try again to fill it.
     * @return The trade's status afterwards.
     */
    synchronized int change(String user, String password, int id, Consumer<Trade> change) {
        Trade trade = find(user, password, id, ALIVE);
        change.accept(trade);
        fill(trade);
        return trade.getStatus();
    }

    /**
     * Find a trade of the user.
     * @param states The states it may be in; none for any.
     */
    synchronized Trade find(String user, String password, int id, int... states) {
        int owner = login(user, password);
        if (id < 1 || id > trades.size() || owners.get(id - 1) != owner) {
            throw new Refusal(Refusal.UNKNOWN, "unknown trade id: " + id);
        }
        Trade trade = trades.get(id - 1);
        for (int state : states) {
            if (trade.getStatus() == state) {
                return trade;
            }
        }
        if (states.length > 0) {
            throw new Refusal(Refusal.STATE, "trade " + id + " has status " + trade.getStatus());
        }
        return trade;
    }

    /** The user's alive trades in id order. */
    synchronized List<Trade> alive(String user, String password) {
        int owner = login(user, password);
        List<Trade> alive = new ArrayList<>();
        for (int i = 0; i < trades.size(); i++) {
            if (owners.get(i) == owner && trades.get(i).getStatus() == ALIVE) {
                alive.add(trades.get(i));
            }
        }
        return alive;
    }

    /**
     * Sum the admin unit's trades in the securities that match, buys +amount and sells -amount.
     * @param pbID Broker of the trades' instruments; null for all brokers.
     * @param countAlive Whether alive trades count beside filled ones.
     */
    synchronized double exposure(int auID, Integer pbID, IntPredicate securities, boolean countAlive) {
        checkAdminUnit(auID);
        if (pbID != null) {
            pbIndex(pbID);
        }
        double exposure = 0;
        for (int i = 0; i < trades.size(); i++) {
            Trade trade = trades.get(i);
            int broker = tiBrokers[tiIndex(trade.getTiId())];
            boolean counted = trade.getStatus() == FILLED || (countAlive && trade.getStatus() == ALIVE);
            if (userAUs[owners.get(i)] == auID && (pbID == null || pbID == broker)
                    && securities.test(trade.getSecurity()) && counted) {
                exposure += trade.getSide() == BUY ? trade.getAmount() : -trade.getAmount();
            }
        }
        return exposure;
    }
}

package org.melmeto.stubs;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A request that the stand-in trading server refuses: the non-zero code and the message it answers.
 */
class Refusal extends RuntimeException {

    static final int LOGIN = 1;
    static final int UNKNOWN = 2;
    static final int STATE = 3;

    final int code;

    Refusal(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Answer the value that body computes through ok, or its refusal through refused.
     * @param body Computes the data of the answer.
     * @param ok Data constructor of the TxREST class.
     * @param refused (errorMessage, statusCode) constructor of the TxREST class.
     * @return The TxREST answer.
     */
    static <T, R> R answer(Supplier<T> body, Function<T, R> ok, BiFunction<String, Integer, R> refused) {
        try {
            return ok.apply(body.get());
        } catch (Refusal refusal) {
            return refused.apply(refusal.getMessage(), refusal.code);
        }
    }
}

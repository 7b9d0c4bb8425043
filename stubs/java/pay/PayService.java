/*
 * Stand-in for the WeChat Pay service the app pays its court fees through. Billing is not rebuilt
 * here: every payment answers unpaid, unless a test itself sets the next answer.
 */
package pay;

public final class PayService {

    public static final int PAID = 0;
    public static final int FAILED = -1;

    private static int nextAnswer = FAILED;

    private PayService() {
    }

    /**
     * Asks the user to pay with these parameters; answers 0 paid, -1 failed or -2 cancelled.
     */
    public static synchronized int pay(String appId, Object payParameters) {
        int answer = nextAnswer;
        nextAnswer = FAILED;
        return answer;
    }

    /**
     * For tests only: the answer of the next payment.
     */
    public static synchronized void setNextAnswer(int answer) {
        nextAnswer = answer;
    }
}

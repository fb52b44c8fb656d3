package com.raldefen.ui.account;

/**
 * 利息与服务费计算
 */
public class InterestCalculator {

    private static InterestCalculator instance;

    public static InterestCalculator getInstance() {
        if (instance == null) {
            instance = new InterestCalculator();
        }
        return instance;
    }

    /**
     * 计算利息
     *
     * @param totalInvest 总投资额
     * @param rate        年利率
     * @param investTime  投资期限
     * @param isDay       是否按天
     */
    public double calcInterest(double totalInvest, double rate, int investTime, boolean isDay) {

        double result;
        if (isDay) {

            // The rate is annual: days count against a 365-day year. For example, 10000 at 0.12
            // for 30 days gives about 98.63.
            result = (totalInvest * rate * investTime / 365d);
        } else {

            // Months count against a 12-month year, so 10000 at 0.12 for 3 months gives 300.
            result = (totalInvest * rate * investTime / 12d);
        }

        return result;
    }

    /**
     * 计算每个月的服务费
     *
     * @param totalInvest 总投资额
     * @param investTime  投资期限
     * @param isDay       是否按天
     */
    public double calcServiceFee(double totalInvest, int investTime, boolean isDay) {

        double result;
        if (isDay) {

            // The fee is 0.25% per month, and day terms count 30-day months. For example, 10000
            // for 60 days gives 50.
            result = (0.25 / 100 * totalInvest * investTime / 30);
        } else {

            result = (0.25 / 100 * totalInvest * investTime);
        }

        return result;
    }
}

package com.bravirex.Bean;

/**
 * The OCR service's answer: msg is "success" when data.words_result.number holds the plate.
 */
public class BaiDuCarResult {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private WordsResultBean words_result;

        public WordsResultBean getWords_result() {
            return words_result;
        }
    }

    public static class WordsResultBean {
        private String number;

        public String getNumber() {
            return number;
        }
    }
}

package welleza.tokenization;

// сеть карт
public enum CardNetwork {
    /**
     * TokenizationCard compares these constants with ==.
     */
    MASTERCARD, VISA, // платежные системы
}

package subscription.vip

/**
 * Информация о версии интернет-конфигов.
 * @property abGroup     название группы AB-теста
 * @property configVersion версия интернет-конфигов
 */
data class ReportInfo(
  val abGroup: String,
  val configVersion: String,
)

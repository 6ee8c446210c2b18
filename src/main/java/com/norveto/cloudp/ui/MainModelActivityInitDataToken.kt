/*
 * Gson type token for reading a JSON array as a List of Participant.
 */
package com.norveto.cloudp.ui

import com.google.gson.reflect.TypeToken
import com.norveto.cloudp.Bean.Participant

class MainModelActivityInitDataToken: TypeToken<List<Participant>>()

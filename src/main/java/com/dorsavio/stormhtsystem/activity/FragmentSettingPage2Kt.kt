package com.dorsavio.stormhtsystem.activity
